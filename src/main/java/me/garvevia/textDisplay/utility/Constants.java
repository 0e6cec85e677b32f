/*
 * Holds the key used to tag custom display entities; it stays null until loadNameSpacedKeys runs
 * once the plugin instance exists.
 */
package me.garvevia.textDisplay.utility;

import org.bukkit.NamespacedKey;

import static me.garvevia.textDisplay.TextDisplay.plugin;

public class Constants {
    public static NamespacedKey CUSTOM_DISPLAY_ID;

    public static void loadNameSpacedKeys() {
        CUSTOM_DISPLAY_ID = new NamespacedKey(plugin(), "custom_display_id");
    }
}
