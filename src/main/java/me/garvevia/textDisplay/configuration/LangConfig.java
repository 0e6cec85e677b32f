/*
 * Static access to the single lang.yml shared by every caller; setup must run before get, which
 * returns null until the first load, and reload rereads the disk.
 */
package me.garvevia.textDisplay.configuration;

import org.bukkit.configuration.file.FileConfiguration;

// lang.yml in the plugin's folder: the messages
public class LangConfig {
    private static final ConfigFile file = new ConfigFile("lang.yml");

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
