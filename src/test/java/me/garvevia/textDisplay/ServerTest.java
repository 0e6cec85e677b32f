/*
 * Subclasses call boot first, since every other helper uses the server or Steve that it sets. The
 * helpers inspect a player's view, the world's hit boxes and the files on disk, and file and edit
 * both work under the TextDisplay folder inside the temporary plugins directory.
 */
package me.garvevia.textDisplay;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

// Boots the plugin on the stand-in server, as the console does, with the operator Steve at 0 64 0
abstract class ServerTest {
    @TempDir
    Path plugins;
    Server server;
    Player steve;

    /**
     * Each call builds a new server over the same temporary folder, so a second boot in one test
     * starts from the files the first left behind, and steve then refers to the newly joined
     * player.
     */
    void boot(boolean placeholderApi) throws Exception {
        server = new Server(plugins.toFile());
        if (placeholderApi) server.enable(new PlaceholderAPIPlugin(), PlaceholderAPIPlugin.NAME);
        server.loadPlugin();
        steve = server.join("Steve", true, at(0, 64, 0));
    }

    Location at(double x, double y, double z) {
        return new Location(server.getWorlds().getFirst(), x, y, z);
    }

    void type(Player player, String line) {
        server.dispatch(player, line);
    }

    // The text displays that the player sees
    List<org.bukkit.entity.TextDisplay> seen(Player player) {
        return server.seenBy(player).stream().filter(e -> e instanceof org.bukkit.entity.TextDisplay)
                .map(e -> (org.bukkit.entity.TextDisplay) e).toList();
    }

    /**
     * Fails unless the player sees exactly one text display, so callers get a single display
     * without checking the count.
     */
    org.bukkit.entity.TextDisplay display(Player player) {
        List<org.bukkit.entity.TextDisplay> seen = seen(player);
        if (seen.size() != 1) throw new AssertionError(player.getName() + " sees " + seen.size() + " text displays");
        return seen.getFirst();
    }

    static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    String lastMessage(Player player) {
        return plain(player.getMessages().getLast());
    }

    /**
     * Unlike seen, this lists every Interaction in the first world, whatever any player can see.
     */
    List<Interaction> hitBoxes() {
        return server.getWorlds().getFirst().getEntities().stream().filter(e -> e instanceof Interaction).map(e -> (Interaction) e).toList();
    }

    /**
     * Reads the file afresh on each call, so it shows only what the plugin has saved, not what it
     * holds in memory.
     */
    FileConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File(plugins.toFile(), "TextDisplay/" + name));
    }

    // Changes a plugin file on disk, as an admin would
    void edit(String name, String path, Object value) throws IOException {
        // The tests follow each edit with a reload command or a new boot before checking its
        // effect.
        FileConfiguration config = file(name);
        config.set(path, value);
        config.save(new File(plugins.toFile(), "TextDisplay/" + name));
    }
}
