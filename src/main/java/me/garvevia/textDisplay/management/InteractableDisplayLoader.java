package me.garvevia.textDisplay.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.garvevia.textDisplay.configuration.TextDisplayConfig;
import me.garvevia.textDisplay.utility.Constants;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Display;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.TextDisplay;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Transformation;

/**
 * Rebuilds a display and its hit box from the "<id>." config entries. Each load step runs only if
 * its key exists; otherwise the entity keeps its default.
 */
public class InteractableDisplayLoader {
    private TextDisplay display;
    private UUID interaction;
    private String id;
    private List<Page> pages = new ArrayList<>();

    public InteractableDisplayLoader(String id) {
        this.id = id;
    }


    /**
     * Missing coordinates default to 0. A missing or unknown world falls back to the server's
     * first world.
     */
    public InteractableDisplayLoader addDisplay() {
        double x = TextDisplayConfig.get().getDouble(id + ".location.x", 0.0);
        double y = TextDisplayConfig.get().getDouble(id + ".location.y", 0.0);
        double z = TextDisplayConfig.get().getDouble(id + ".location.z", 0.0);
        String worldName = TextDisplayConfig.get().getString(id + ".location.world", me.garvevia.textDisplay.TextDisplay.plugin().getServer().getWorlds().getFirst().getName());
        World world = me.garvevia.textDisplay.TextDisplay.plugin().getServer().getWorld(worldName);
        if (world == null) {
            world = me.garvevia.textDisplay.TextDisplay.plugin().getServer().getWorlds().getFirst();
        }
        Location location = new Location(world, x, y, z);
        display = (TextDisplay) location.getWorld().spawnEntity(location, EntityType.TEXT_DISPLAY);
        // Not saved with the world and hidden by default, the same as the builder's display.
        display.setPersistent(false);
        display.setVisibleByDefault(false);
        return this;
    }
    public InteractableDisplayLoader loadAllDisplaySettings() {
        // loadLocation runs last and sets only x, y, z and world, so it keeps the yaw and pitch
        // applied before it. Roll and scale each read the current transformation, so neither
        // undoes the other. loadHitBoxScale does nothing unless addInteraction ran first.
        return loadAlignment()
                .loadBillboard()
                .loadBackgroundColor()
                .loadDisplayScale()
                .loadHitBoxScale()
                .loadIsSeeThrough()
                .loadIsShadowed()
                .loadLineWidth()
                .loadYaw()
                .loadPitch()
                .loadRoll()
                .loadOpacity()
                .loadLocation();
    }
    public InteractableDisplayLoader loadPages() {
        pages = getPageList();
        return this;
    }
    /**
     * Every page gets the font from "<id>.text.font", or the default font if that key is absent.
     * Key.key throws on a malformed key string. A missing pages list, or one whose items are not
     * lists, throws.
     */
    private List<Page> getPageList() {
        Key key = Page.defaultFontKey;
        if (TextDisplayConfig.get().contains(id + ".text.font")) {
            String defaultFontString = TextDisplayConfig.get().getString(id + ".text.font");
            if (defaultFontString != null) key = Key.key(defaultFontString);
        }
        List<?> rawPages = TextDisplayConfig.get().getList(id + ".text.pages");
        if (rawPages != null && rawPages.stream().allMatch(item -> item instanceof List)) {
            List<List<String>> stringList = (List<List<String>>) rawPages;
            List<Page> pages = new ArrayList<>();
            for (List<String> lines : stringList) {
                pages.add(new Page(lines, key));
            }
            return pages;
        } else {
            throw new IllegalArgumentException("Pages list is not of type List<List<String>>");
        }
    }
    public InteractableDisplayLoader loadAllInteractionSettings() {
        // The only interaction setting loaded is the hit box size.
        return loadHitBoxScale();
    }
    public InteractableDisplayLoader addInteraction() {
        double x = TextDisplayConfig.get().getDouble(id + ".location.x", 0.0);
        double y = TextDisplayConfig.get().getDouble(id + ".location.y", 0.0);
        double z = TextDisplayConfig.get().getDouble(id + ".location.z", 0.0);
        String worldName = TextDisplayConfig.get().getString(id + ".location.world", me.garvevia.textDisplay.TextDisplay.plugin().getServer().getWorlds().getFirst().getName());
        World world = me.garvevia.textDisplay.TextDisplay.plugin().getServer().getWorld(worldName);
        if (world == null) {
            world = me.garvevia.textDisplay.TextDisplay.plugin().getServer().getWorlds().getFirst();
        }
        Location location = new Location(world, x, y, z);
        // subtract changes location in place, placing the hit box 0.125 below the saved point, the
        // same as the builder. The 0.5 by 0.5 size is replaced by loadHitBoxScale when a size is
        // saved.
        Interaction interaction = (Interaction) location.getWorld().spawnEntity(location.subtract(0, 0.125, 0), EntityType.INTERACTION);
        interaction.setInteractionWidth(0.5f);
        interaction.setInteractionHeight(0.5f);
        interaction.setPersistent(false);
        interaction.setInvulnerable(true);
        interaction.getPersistentDataContainer().set(Constants.CUSTOM_DISPLAY_ID, PersistentDataType.STRING, id);
        this.interaction = interaction.getUniqueId();
        return this;
    }

    //LOADING DISPLAY SETTINGS

    public InteractableDisplayLoader loadLocation() {
        if (display!= null && TextDisplayConfig.get().contains(id + ".location")) {
            double x = TextDisplayConfig.get().getDouble(id + ".location.x", 0.0);
            double y = TextDisplayConfig.get().getDouble(id + ".location.y", 0.0);
            double z = TextDisplayConfig.get().getDouble(id + ".location.z", 0.0);
            String worldName = TextDisplayConfig.get().getString(id + ".location.world", me.garvevia.textDisplay.TextDisplay.plugin().getServer().getWorlds().getFirst().getName());
            World world = me.garvevia.textDisplay.TextDisplay.plugin().getServer().getWorld(worldName);
            if (world == null) {
                world = me.garvevia.textDisplay.TextDisplay.plugin().getServer().getWorlds().getFirst();
            }
            Location loc = display.getLocation();
            loc.setX(x);
            loc.setY(y);
            loc.setZ(z);
            loc.setWorld(world);
            display.teleport(loc);
        }
        return this;
    }
    public InteractableDisplayLoader loadYaw() {
        if (display!= null && TextDisplayConfig.get().contains(id + ".rotation.yaw")) {
            // Saved as a number and narrowed to float.
            float yaw = (float) TextDisplayConfig.get().getDouble(id + ".rotation.yaw", 0.0);
            Location newLoc = display.getLocation();
            newLoc.setYaw(yaw);
            display.teleport(newLoc);
        }
        return this;
    }
    public InteractableDisplayLoader loadPitch() {
        if (display!= null && TextDisplayConfig.get().contains(id + ".rotation.pitch")) {
            float pitch = (float) TextDisplayConfig.get().getDouble(id + ".rotation.pitch", 0.0);
            Location newLoc = display.getLocation();
            newLoc.setPitch(pitch);
            display.teleport(newLoc);
        }
        return this;
    }
    public InteractableDisplayLoader loadRoll() {
            if (display!= null && TextDisplayConfig.get().contains(id + ".rotation.roll")) {
                // Used exactly as saved; there is no clamping here.
                double roll = TextDisplayConfig.get().getDouble(id + ".rotation.roll", 0.0);
                Transformation transformation = display.getTransformation();
                transformation.getLeftRotation().rotationZ((float) Math.toRadians(roll));
                display.setTransformation(transformation);
        }
        return this;
    }
    public InteractableDisplayLoader loadBackgroundColor() {
            if (display!= null && TextDisplayConfig.get().contains(id + ".background")) {
                // These defaults apply only when the "<id>.background" section exists but lacks a
                // channel. Color.fromARGB rejects values outside 0–255.
                int alpha = TextDisplayConfig.get().getInt(id + ".background.alpha", 63);
                int red = TextDisplayConfig.get().getInt(id + ".background.red", 0);
                int green = TextDisplayConfig.get().getInt(id + ".background.green", 0);
                int blue = TextDisplayConfig.get().getInt(id + ".background.blue", 0);
                Color color = Color.fromARGB(alpha, red, green, blue);
                display.setBackgroundColor(color);
        }
        return this;
    }
    public InteractableDisplayLoader loadIsSeeThrough() {
        if (display!= null && TextDisplayConfig.get().contains(id + ".see_through")) {
            boolean bool = TextDisplayConfig.get().getBoolean(id + ".see_through", false);
            display.setSeeThrough(bool);
        }
        return this;
    }
    public InteractableDisplayLoader loadIsShadowed() {
        if (display!= null && TextDisplayConfig.get().contains(id + ".text.shadowed")) {
            boolean bool = TextDisplayConfig.get().getBoolean(id + ".text.shadowed", false);
            display.setShadowed(bool);
        }
        return this;
    }
    public InteractableDisplayLoader loadLineWidth() {
       if (display!= null) {
           if (TextDisplayConfig.get().contains(id + ".text.width")) {
               int width = TextDisplayConfig.get().getInt(id + ".text.width");
               display.setLineWidth(width);
           }
       }
       return this;
    }
    public InteractableDisplayLoader loadOpacity() {
        if (display!= null && TextDisplayConfig.get().contains(id + ".text.opacity")) {
            int opacity = TextDisplayConfig.get().getInt(id + ".text.opacity");
            // The same unsigned-to-signed mapping as the builder. For example, 255 becomes -1.
            byte finalOpacity = (byte) (opacity > 127 ? opacity - 256 : opacity);
            display.setTextOpacity(finalOpacity);
        }
        return this;
    }
    public InteractableDisplayLoader loadBillboard() {
        if (display!= null && TextDisplayConfig.get().contains(id + ".text.billboard")) {
            String billboardName = TextDisplayConfig.get().getString(id + ".text.billboard", Display.Billboard.FIXED.name());
            // valueOf throws IllegalArgumentException unless the saved name matches a constant
            // exactly.
            Display.Billboard billboard = Display.Billboard.valueOf(billboardName);
            display.setBillboard(billboard);
        }
        return this;
    }
    public InteractableDisplayLoader loadAlignment() {
        if (display!= null && TextDisplayConfig.get().contains(id + ".text.alignment")) {
            String alignmentName = TextDisplayConfig.get().getString(id + ".text.alignment", TextDisplay.TextAlignment.CENTER.name());
            TextDisplay.TextAlignment alignment = TextDisplay.TextAlignment.valueOf(alignmentName);
            display.setAlignment(alignment);
        }
        return this;
    }
    public InteractableDisplayLoader loadDisplayScale() {
        if (display!= null && TextDisplayConfig.get().contains(id + ".scale")) {
            float width = (float) TextDisplayConfig.get().getDouble(id + ".scale.width");
            float height = (float) TextDisplayConfig.get().getDouble(id + ".scale.height");
            Transformation transformation = display.getTransformation();
            transformation.getScale().set(width, height, 0.0f);
            display.setTransformation(transformation);
        }
        return this;
    }
    public InteractableDisplayLoader loadHitBoxScale() {
            // Needs an interaction from addInteraction as well as a saved "<id>.hit_box" section.
            if (interaction != null && TextDisplayConfig.get().contains(id + ".hit_box")) {
                float width = (float) TextDisplayConfig.get().getDouble(id + ".hit_box.width");
                float height = (float) TextDisplayConfig.get().getDouble(id + ".hit_box.height");
                Interaction in = getInteraction();
                in.setInteractionWidth(width);
                in.setInteractionHeight(height);
        }
        return this;
    }
    public Interaction getInteraction() {
        // Returns null if no entity has this UUID. Unlike the builder, it does not respawn one.
        return (Interaction) me.garvevia.textDisplay.TextDisplay.plugin().getServer().getEntity(interaction);
    }
    public TextDisplay getDisplay() {
        return display;
    }
    public List<Page> getPages() {
        return pages;
    }
    public String id() {return id;}

}
