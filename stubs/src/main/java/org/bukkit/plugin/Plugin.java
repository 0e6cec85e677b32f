// Stand-in for the Paper API (org.bukkit.plugin.Plugin), not the real thing.
package org.bukkit.plugin;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

/**
 * Before init, server, name and data folder are null, and getLogger throws on the null name.
 */
public abstract class Plugin {
    private final LifecycleEventManager<Plugin> lifecycleManager = new LifecycleEventManager<>();
    private Server server;
    private String name;
    private File dataFolder;

    // Host: what the server gives a plugin that it loads
    public void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public LifecycleEventManager<Plugin> getLifecycleManager() {
        return lifecycleManager;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
