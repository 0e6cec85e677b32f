/*
 * Registers the plugin's default chat messages in the language config through one lazily created
 * shared instance; each default is a MiniMessage string meant for ColorUtil.colored.
 */
package me.garvevia.textdisplay.ConfigFiles;

import me.garvevia.textDisplay.configuration.LangConfig;

public class DefaultsManager {

    private static DefaultsManager instance;

    public static DefaultsManager getInstance() {
        if (instance == null) instance = new DefaultsManager();
        return instance;
    }

    public void addDefaults() {
        LangConfig.get().addDefault("more-args", "<#f51432>You need more args!");
        LangConfig.get().addDefault("not-a-number", "<#f51432>Not a valid number!");
        LangConfig.get().addDefault("no-permission", "<#f51432>You don't have permission to use that command!");
        // With copyDefaults on, keys missing from the file are filled from these defaults when the
        // config is saved, while messages already present keep their edited text.
        LangConfig.get().options().copyDefaults(true);
    }



}
