/*
 * Holds persistent-data keys namespaced to the plugin, built from TextDisplay.plugin() when this
 * class first loads.
 */
package me.garvevia.textdisplay;

import me.garvevia.textDisplay.TextDisplay;

import org.bukkit.NamespacedKey;

public class NameSpaceKeys {
    public static final NamespacedKey TEXT_DISPLAY_ID = new NamespacedKey(TextDisplay.plugin(), "textDisplayID");
    public static final NamespacedKey SEX_ZOMBIE = new NamespacedKey(TextDisplay.plugin(), "sexZombie");
}
