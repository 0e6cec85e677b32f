package me.garvevia.textDisplay.configuration;

import java.io.File;
import java.io.IOException;

import me.garvevia.textDisplay.TextDisplay;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

// config.yml in the plugin's folder: the settings
public class MainConfig {
    private static File file;
    private static FileConfiguration config;

    //Creates the folder and an empty file when missing, then loads it
    public static void setup() {
        file = new File(TextDisplay.plugin().getDataFolder(), "config.yml");
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                TextDisplay.plugin().getLogger().warning("Couldn't create config.yml: " + e.getMessage());
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return config;
    }

    public static void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            TextDisplay.plugin().getLogger().warning("Couldn't save config.yml: " + e.getMessage());
        }
    }

    public static void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }
}
