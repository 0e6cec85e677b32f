/*
 * Builds and edits one configured text display: a base TextDisplay, an Interaction entity used as
 * its hit box, a list of pages, and a map of per-player display copies. Most change methods push
 * the new setting to the base display and every per-player copy through update. They then write
 * the value under this id's section of TextDisplayConfig and save at once. Most edit methods do
 * nothing until createTextDisplay or setToEditDisplay has supplied a display. The interaction is
 * kept only as a UUID and is resolved, or rebuilt, by getInteraction when needed.
 */
package me.garvevia.textDisplay.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import me.garvevia.textDisplay.configuration.TextDisplayConfig;
import me.garvevia.textDisplay.utility.Constants;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.Display;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Transformation;

public class InteractableDisplayBuilder {
    private TextDisplay display;
    /**
     * Only the UUID is stored, so the entity is looked up again on each getInteraction call.
     */
    private UUID interaction;
    private final String id;
    /**
     * Per-player copies of the display, keyed by player; update and the setters below change these
     * alongside the base display so every viewer stays in sync.
     */
    private Map<Player, PlayerPagedDisplay> instancesMap;
    private List<Page> pages = new ArrayList<>();

    /**
     * Runs the given setter on the base display first, then on each player's own TextDisplay, with
     * the same value.
     */
    public <T> void update(BiConsumer<TextDisplay, T> method, T value) {
        method.accept(display, value);
        instancesMap.values().forEach(textDisplay -> method.accept(textDisplay.getTextDisplay(), value));
    }

    public InteractableDisplayBuilder(String id) {
        this.id = id;
        instancesMap = new HashMap<>();
    }

    //SETTING THE DISPLAY
    public InteractableDisplayBuilder createTextDisplay(Location location) {
        // The entity is non-persistent and hidden by default, so it only appears for players it is
        // explicitly shown to.
        display = location.getWorld().createEntity(location, TextDisplay.class);
        display.setPersistent(false);
        display.setVisibleByDefault(false);
        return this;
    }
    public InteractableDisplayBuilder setToEditDisplay(TextDisplay display) {
        this.display = display;
        return this;
    }

    public InteractableDisplayBuilder setToEditInteraction(Interaction interaction) {
        this.interaction = interaction.getUniqueId();
        return this;
    }

    public InteractableDisplayBuilder setToEditPages(List<Page> pages) {
        this.pages = pages;
        return this;
    }

    public InteractableDisplayBuilder createInteraction(Location location) {
        // Cloned so the caller's Location is not shifted by the offset and rotation reset below.
        location = location.clone();
        // The hit box sits 0.125 blocks below the display with yaw and pitch cleared;
        // changeLocation applies the same 0.125 offset when moving it.
        location.subtract(0, 0.125, 0).setPitch(0);
        location.setYaw(0);
        Interaction i = (Interaction) location.getWorld().spawnEntity(location, EntityType.INTERACTION, CreatureSpawnEvent.SpawnReason.CUSTOM, entity -> entity.setPersistent(false));
        // Tags the interaction with this display's id so an interaction entity can be matched back
        // to its configured display.
        i.getPersistentDataContainer().set(Constants.CUSTOM_DISPLAY_ID, PersistentDataType.STRING, id);
        this.interaction = i.getUniqueId();
        return this;
    }


    //OPERATING ON PAGES STARTS
        public InteractableDisplayBuilder createPage(List<String> text) {
            // Pages can only be added once a display exists, whereas the line methods below only
            // check the page index.
            if (display != null) {
                pages.add(new Page(text, Page.defaultFontKey));
                updatePagesConfig();
            }
            return this;
        }
        public InteractableDisplayBuilder removePage(int pageToRemove) {
            if (display != null) {
                // An index at or past the end removes nothing, but the page list is still written
                // back to the config.
                if (pages.size() > pageToRemove) {
                    pages.remove(pageToRemove);
                }
                updatePagesConfig();
            }
            return this;
        }
        public InteractableDisplayBuilder setLine(int pageNumber, int line, String text) {
            if (pageNumber < pages.size()) {
                pages.get(pageNumber).setLine(line, text);
                updatePagesConfig();
            }
            return this;
        }
        public InteractableDisplayBuilder addLine(int pageNumber, int line, String text) {
            if (pageNumber < pages.size()) {
                pages.get(pageNumber).addLineAfterLine(line, text);
                updatePagesConfig();
            }
            return this;
        }
        public InteractableDisplayBuilder removeLine(int pageNumber, int line) {
            if (pageNumber < pages.size()) {
                pages.get(pageNumber).removeLine(line);
                updatePagesConfig();
            }
            return this;
        }
        /**
         * Stores every page's lines as a list of lists under "<id>.text.pages" and saves, so each
         * page or line change is persisted immediately.
         */
        private void updatePagesConfig() {
            List<List<String>> list = new ArrayList<>();
            pages.forEach(page -> list.add(page.getLines()));
            TextDisplayConfig.get().set(id + ".text.pages", list);
            TextDisplayConfig.save();
        }
        private List<List<String>> getPageList() {
            List<?> rawPages = TextDisplayConfig.get().getList(id + ".text.pages");
            // A missing key gives null and also leads to the exception; only the outer elements
            // are checked to be lists, not their contents.
            if (rawPages != null && rawPages.stream().allMatch(item -> item instanceof List)) {
                return (List<List<String>>) rawPages;
            } else {
                throw new IllegalArgumentException("The list is not of type List<List<String>>");
            }
        }

    //EDITING THE DISPLAY
        public InteractableDisplayBuilder changeLocation(Location location) {
            if (display!= null) {
                // The display and its per-player copies move to the exact location, while the
                // interaction goes 0.125 below it.
                update((textDisplay, t) -> textDisplay.teleport(t), location);
                getInteraction().teleport(location.clone().subtract(0, 0.125, 0));
                TextDisplayConfig.get().set(id + ".location.x", location.x());
                TextDisplayConfig.get().set(id + ".location.y", location.y());
                TextDisplayConfig.get().set(id + ".location.z", location.z());
                TextDisplayConfig.get().set(id + ".location.world", location.getWorld().getName());
                TextDisplayConfig.save();
            }
            return this;
        }
        public InteractableDisplayBuilder changeYaw(float yaw) {
            if (display!= null) {
                // Starts from the base display's current location so only the yaw changes; the
                // interaction is not moved.
                Location loc = display.getLocation().clone();
                loc.setYaw(yaw);
                update((textDisplay, t) -> textDisplay.teleport(t), loc);
                TextDisplayConfig.get().set(id + ".rotation.yaw", yaw);
                TextDisplayConfig.save();
            }
            return this;
        }
        public InteractableDisplayBuilder changePitch(float pitch) {
                if (display!= null) {
                    // Same approach as changeYaw: keep the current position and replace only the
                    // pitch.
                    Location loc = display.getLocation().clone();
                    loc.setPitch(pitch);
                    update((textDisplay, t) -> textDisplay.teleport(t), loc);
                    TextDisplayConfig.get().set(id + ".rotation.pitch", pitch);
                    TextDisplayConfig.save();
                }
                return this;
        }
        public InteractableDisplayBuilder changeRoll(float roll) {
            if (display!= null) {
                // Clamped to 0 through 360 degrees, so 400 becomes 360 and -15 becomes 0; the
                // clamped value is what gets saved.
                if (roll > 360) {
                    roll = 360;
                }
                if (roll < 0) {
                    roll = 0;
                }
                Transformation transformation = display.getTransformation();
                // rotationZ overwrites the quaternion with a pure Z-axis rotation, so the roll
                // replaces any earlier left rotation rather than adding to it.
                transformation.getLeftRotation().rotationZ((float) Math.toRadians(roll));
                update((textDisplay, t) -> textDisplay.setTransformation(t), transformation);
                TextDisplayConfig.get().set(id + ".rotation.roll", roll);
                TextDisplayConfig.save();
            }
            return this;
        }

        public InteractableDisplayBuilder backgroundColor(Color color) {
            if (display!= null) {
                update((textDisplay, t) -> textDisplay.setBackgroundColor(t), color);
                // The colour is saved as four separate channel values rather than as one packed
                // value.
                TextDisplayConfig.get().set(id + ".background.alpha", color.getAlpha());
                TextDisplayConfig.get().set(id + ".background.red", color.getRed());
                TextDisplayConfig.get().set(id + ".background.green", color.getGreen());
                TextDisplayConfig.get().set(id + ".background.blue", color.getBlue());
                TextDisplayConfig.save();
            }
            return this;
        }
        public InteractableDisplayBuilder isSeeThrough(boolean bool) {
            if (display!= null) {
                update((textDisplay, t) -> textDisplay.setSeeThrough(t), bool);
                TextDisplayConfig.get().set(id + ".see_through", bool);
                TextDisplayConfig.save();
            }
            return this;
        }
        public InteractableDisplayBuilder isShadowed(boolean bool) {
            if (display!= null) {
                update((textDisplay, t) -> textDisplay.setShadowed(t), bool);
                TextDisplayConfig.get().set(id + ".text.shadowed", bool);
                TextDisplayConfig.save();
            }
            return this;
        }
        public InteractableDisplayBuilder changeLineWidth(int width) {
            if (display!= null) {
                // Negative widths are made positive, so -200 becomes 200.
                width = Math.abs(width);
                update((textDisplay, t) -> textDisplay.setLineWidth(t), width);
                TextDisplayConfig.get().set(id + ".text.width", width);
                TextDisplayConfig.save();
            }
            return this;
        }
        public InteractableDisplayBuilder changeDefaultFont(Key defaultFont) {
            // Only the stored pages get the new font; shown entities change when their pages are
            // next rendered, and no display is required.
            pages.forEach(page -> page.font(defaultFont));
            TextDisplayConfig.get().set(id + ".text.font", defaultFont.toString());
            TextDisplayConfig.save();
            return this;
        }
        public InteractableDisplayBuilder changeOpacity(int opacity) {
            if (display!= null) {
                // Maps the 0 to 255 range onto a signed byte with the same bits, e.g. 200 becomes
                // -56 and 255 becomes -1; the unconverted int is saved to the config.
                byte finalOpacity = (byte) (opacity > 127 ? opacity - 256 : opacity);
                update((textDisplay, t) -> textDisplay.setTextOpacity(t), finalOpacity);
                TextDisplayConfig.get().set(id + ".text.opacity", opacity);
                TextDisplayConfig.save();
            }
            return this;
        }
        public InteractableDisplayBuilder changeBillboard(Display.Billboard billboard) {
            if (display!= null) {
                update((textDisplay, t) -> textDisplay.setBillboard(t), billboard);
                TextDisplayConfig.get().set(id + ".text.billboard", billboard.name());
                TextDisplayConfig.save();
            }
            return this;
        }
        public InteractableDisplayBuilder changeAlignment(TextDisplay.TextAlignment alignment) {
            if (display!= null) {
                update((textDisplay, t) -> textDisplay.setAlignment(t), alignment);
                TextDisplayConfig.get().set(id + ".text.alignment", alignment.name());
                TextDisplayConfig.save();
            }
            return this;
        }
        public InteractableDisplayBuilder changeDisplayScale(float width, float height) {
            if (display!= null) {
                Transformation transformation = display.getTransformation();
                // The depth scale is set to 0 because text displays are flat.
                transformation.getScale().set(width, height, 0.0f);
                update((textDisplay, t) -> textDisplay.setTransformation(t), transformation);
                TextDisplayConfig.get().set(id + ".scale.width", width);
                TextDisplayConfig.get().set(id + ".scale.height", height);
                TextDisplayConfig.save();
            }
            return this;
        }
        public InteractableDisplayBuilder changeHitBoxScale(float width, float height) {
            // Guarded by the interaction UUID, not by the display, since only the hit box changes.
            if (interaction != null) {
                Interaction i = getInteraction();
                i.setInteractionWidth(width);
                i.setInteractionHeight(height);
                TextDisplayConfig.get().set(id + ".hit_box.width", width);
                TextDisplayConfig.get().set(id + ".hit_box.height", height);
                TextDisplayConfig.save();
            }
            return this;
        }
        
    public TextDisplay getDisplay() {
        return display;
    }
    public Interaction getInteraction() {
        // Looks up the stored UUID on the server; the cast assumes the UUID belongs to an
        // Interaction.
        Interaction interactionEntity = (Interaction) me.garvevia.textDisplay.TextDisplay.plugin().getServer().getEntity(interaction);

        // When the server has no entity with that UUID, a new interaction is spawned from the
        // saved settings and its UUID replaces the stored one.
        if (interactionEntity == null) {
            InteractableDisplayLoader loader = new InteractableDisplayLoader(id)
                    .addInteraction()
                    .loadAllInteractionSettings();
            this.interaction = loader.getInteraction().getUniqueId();
            interactionEntity = loader.getInteraction();
        }

        return interactionEntity;
    }
    public UUID getInteractionUUID() {return interaction;}
    public String id() {return id;}

    public Map<Player, PlayerPagedDisplay> getInstancesMap() {
        return instancesMap;
    }
    public List<Page> getPages() {
        return pages;
    }
    /**
     * A new outer list is built, but each inner list is the page's own line list, so changes to it
     * reach the page.
     */
    public List<List<String>> getPagesAsStringList() {
        List<List<String>> list = new ArrayList<>();
        pages.forEach(p -> list.add(p.getLines()));
        return list;
    }
}
