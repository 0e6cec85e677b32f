package me.garvevia.textdisplay.ConfigFiles;

public class DefaultsManager {

    private static DefaultsManager instance;

    public static DefaultsManager getInstance() {
        if (instance == null) instance = new DefaultsManager();
        return instance;
    }

    public void addDefaults() {
        langFiles.get().addDefault("more-args", "<#f51432>You need more args!");
        langFiles.get().addDefault("not-a-number", "<#f51432>Not a valid number!");
        langFiles.get().addDefault("no-permission", "<#f51432>You don't have permission to use that command!");
        langFiles.get().options().copyDefaults(true);
    }



}
