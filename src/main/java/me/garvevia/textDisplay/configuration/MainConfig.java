/*
 * Static access to config.yml; setup makes the file when missing and loads it, get returns null
 * until then, and reload picks up edits made on disk.
 */
package me.garvevia.textDisplay.configuration;

import org.bukkit.configuration.file.FileConfiguration;

// config.yml in the plugin's folder: the settings
public class MainConfig {
    private static final ConfigFile file = new ConfigFile("config.yml");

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
