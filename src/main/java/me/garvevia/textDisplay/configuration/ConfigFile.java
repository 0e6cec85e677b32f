package me.garvevia.textDisplay.configuration;

import java.io.File;
import java.io.IOException;

import me.garvevia.textDisplay.TextDisplay;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

// A YAML file in the plugin's folder, behind the static accessors of each configuration
class ConfigFile {
    private final String name;
    private File file;
    private FileConfiguration config;

    ConfigFile(String name) {
        this.name = name;
    }

    //Creates the folder and an empty file when missing, then loads it
    void setup() {
        // On first start the plugin folder may not exist yet, so it is made before the empty file.
        file = new File(TextDisplay.plugin().getDataFolder(), name);
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                // Only a warning. reload() still runs, and loading a missing file gives an empty
                // configuration.
                TextDisplay.plugin().getLogger().warning("Couldn't create " + name + ": " + e.getMessage());
            }
        }
        reload();
    }

    /**
     * Null until setup() has run.
     */
    FileConfiguration get() {
        return config;
    }

    void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            TextDisplay.plugin().getLogger().warning("Couldn't save " + name + ": " + e.getMessage());
        }
    }

    void reload() {
        // A new object each time. A configuration taken from get() earlier keeps the old values,
        // and changes set but not saved are dropped.
        config = YamlConfiguration.loadConfiguration(file);
    }
}
