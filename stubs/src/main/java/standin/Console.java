// Stand-in for a Paper server's console, not the real thing: starts the stand-in server with PlaceholderAPI and the
// plugin (data in plugins/ under the working directory), lets the operator Steve join at 0 64 0, then reads lines:
// /<command>, tab <partial command>, move <x> <y> <z>, click, look, wait <ticks>, stop.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.joml.Vector3f;

public class Console {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        Server server = new Server(new File("plugins"));
        server.enable(new PlaceholderAPIPlugin(), PlaceholderAPIPlugin.NAME);
        server.loadPlugin();
        Player steve = server.join("Steve", true, new Location(server.getWorlds().getFirst(), 0, 64, 0));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split(" +");
            switch (words[0]) {
                case "tab" -> System.out.println(server.suggest(steve, line.substring(line.indexOf("tab") + 4)));
                case "move" -> steve.teleport(new Location(steve.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                case "click" -> System.out.println(server.click(steve) != null ? "Steve right-clicks a hit box" : "No hit box");
                case "look" -> look(server, steve);
                case "wait" -> {
                    // Time passes only here, one scheduler tick per 50 ms sleep, whereas a Paper
                    // server keeps ticking on its own, 20 times a second.
                    for (long tick = 0; tick < Long.parseLong(words[1]); tick++) {
                        Thread.sleep(50);
                        server.getScheduler().tick();
                    }
                }
                default -> {
                    // The command runs as Steve, not as the console sender.
                    if (line.startsWith("/")) server.dispatch(steve, line.substring(1));
                    else if (!line.isBlank()) System.out.println("Lines: /<command>, tab <partial command>, move <x> <y> <z>, click, look, wait <ticks>, stop");
                }
            }
            steve.getMessages().forEach(message -> System.out.println("[to Steve] " + PlainTextComponentSerializer.plainText().serialize(message)));
            steve.getMessages().clear();
        }
        server.shutdown();
        System.exit(0);
    }

    private static void look(Server server, Player steve) {
        for (Entity entity : server.seenBy(steve)) {
            if (!(entity instanceof TextDisplay display)) continue;
            Vector3f angles = display.getTransformation().getLeftRotation().getEulerAnglesXYZ(new Vector3f());
            System.out.printf("Text display \"%s\" at %s yaw %s pitch %s roll %s, alignment %s, billboard %s, background %s, opacity %d, line width %d, shadowed %b, see-through %b, scale %s%n",
                    PlainTextComponentSerializer.plainText().serialize(display.text()).replace("\n", "\\n"), display.getLocation(),
                    display.getLocation().getYaw(), display.getLocation().getPitch(), (Math.toDegrees(angles.z) + 360) % 360,
                    display.getAlignment(), display.getBillboard(), display.getBackgroundColor(), display.getTextOpacity() & 0xff,
                    display.getLineWidth(), display.isShadowed(), display.isSeeThrough(), display.getTransformation().getScale());
        }
        for (Entity entity : steve.getWorld().getEntities()) {
            if (entity instanceof Interaction hitBox && hitBox.getLocation().distance(steve.getLocation()) <= 16) {
                System.out.printf("Hit box at %s, width %s, height %s%n", hitBox.getLocation(), hitBox.getInteractionWidth(), hitBox.getInteractionHeight());
            }
        }
    }
}
