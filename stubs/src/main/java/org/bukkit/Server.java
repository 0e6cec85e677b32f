// Stand-in for a Paper 1.21 server (org.bukkit.Server), not the real thing: one world, the players and their view
// of its chunks, the plugins, events and commands. The console (standin.Console) and the tests run on it.
package org.bukkit;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.event.packet.PlayerChunkLoadEvent;
import io.papermc.paper.event.packet.PlayerChunkUnloadEvent;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    /**
     * Fixed here, where Paper reads view-distance from server.properties, 10 by default.
     */
    public static final int VIEW_DISTANCE = 2;
    private final List<World> worlds = List.of(new World("world"));
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final File pluginsFolder;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public World getWorld(String name) {
        // Names match exactly here, while Paper ignores case.
        return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public Collection<Player> getOnlinePlayers() {
        return players;
    }

    public Entity getEntity(UUID uuid) {
        return worlds.stream().flatMap(world -> world.getEntities().stream()).filter(entity -> entity.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    // Gives the plugin its name and data folder, enables it, then registers its commands (Paper does it after enabling)
    public void enable(Plugin plugin, String name) {
        plugin.init(this, name, new File(pluginsFolder, name));
        pluginManager.enablePlugin(plugin);
        plugin.getLifecycleManager().fire(LifecycleEvents.COMMANDS, new ReloadableRegistrarEvent<>(new Commands(plugin, dispatcher)));
    }

    // Loads and enables the plugin that plugin.yml names
    public Plugin loadPlugin() throws Exception {
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            Map<String, Object> description = new Yaml().load(in);
            Plugin plugin = (Plugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
            enable(plugin, (String) description.get("name"));
            return plugin;
        }
    }

    public void shutdown() {
        pluginManager.disablePlugins();
    }

    public Player join(String name, boolean op, Location location) {
        Player player = new Player(name, op);
        players.add(player);
        player.teleport(location);
        return player;
    }

    // The chunks within VIEW_DISTANCE of the player's: those that leave the view unload for the player, those that
    // enter it load (and are loaded) for the player; then the chunks no player sees unload
    public void updateView(Player player) {
        Location location = player.getLocation();
        Set<Chunk> view = new HashSet<>();
        for (int x = -VIEW_DISTANCE; x <= VIEW_DISTANCE; x++) {
            for (int z = -VIEW_DISTANCE; z <= VIEW_DISTANCE; z++) {
                view.add(location.getWorld().getChunkAt((location.getBlockX() >> 4) + x, (location.getBlockZ() >> 4) + z));
            }
        }
        for (Chunk chunk : Set.copyOf(player.getSeenChunks())) {
            if (!view.contains(chunk) && player.getSeenChunks().remove(chunk)) pluginManager.callEvent(new PlayerChunkUnloadEvent(chunk, player));
        }
        for (Chunk chunk : view) {
            if (player.getSeenChunks().add(chunk)) pluginManager.callEvent(new PlayerChunkLoadEvent(chunk, player));
        }
        worlds.forEach(World::unloadUnseenChunks);
    }

    // A line the player typed; errors reach the player as a red message
    public void dispatch(Player player, String line) {
        try {
            dispatcher.execute(line, new CommandSourceStack(player, player));
        } catch (CommandSyntaxException e) {
            player.sendMessage(Component.text(e.getMessage(), NamedTextColor.RED));
        }
        worlds.forEach(World::unloadUnseenChunks);
    }

    public List<String> suggest(Player player, String line) throws CommandSyntaxException {
        return dispatcher.getCompletionSuggestions(line, new CommandSourceStack(player, player));
    }

    // A right click on the nearest Interaction
    public Interaction click(Player player) {
        Interaction nearest = (Interaction) player.getWorld().getEntities().stream().filter(entity -> entity instanceof Interaction)
                .min(Comparator.comparingDouble(entity -> entity.getLocation().distance(player.getLocation()))).orElse(null);
        if (nearest != null) pluginManager.callEvent(new PlayerInteractEntityEvent(player, nearest));
        return nearest;
    }

    // The entities the player sees: in a chunk of their view, and not hidden from them
    public List<Entity> seenBy(Player player) {
        List<Long> view = player.getSeenChunks().stream().map(Chunk::getChunkKey).toList();
        return player.getWorld().getEntities().stream().filter(entity -> view.contains(Chunk.getChunkKey(entity.getLocation())) && player.canSee(entity)).toList();
    }
}
