// Stand-in for PlaceholderAPI's plugin (me.clip.placeholderapi.PlaceholderAPIPlugin), not the real thing: a server
// that loads it has a plugin named PlaceholderAPI.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
    public static final String NAME = "PlaceholderAPI";
}
