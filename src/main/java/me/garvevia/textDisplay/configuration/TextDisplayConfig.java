/*
 * Static access to textdisplays.yml; changes made through get live only in memory until save
 * writes them, and reload drops any unsaved ones by reading the file again.
 */
package me.garvevia.textDisplay.configuration;

import org.bukkit.configuration.file.FileConfiguration;

// textdisplays.yml in the plugin's folder: the displays
public class TextDisplayConfig {
    private static final ConfigFile file = new ConfigFile("textdisplays.yml");

    public static void setup() {
        file.setup();
    }

    public static FileConfiguration get() {
        return file.get();
    }

    public static void save() {
        file.save();
    }

    public static void reload() {
        file.reload();
    }
}
