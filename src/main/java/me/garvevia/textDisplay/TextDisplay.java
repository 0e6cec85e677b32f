/*
 * Starts the plugin. On enable it stores itself in a static field and loads the namespaced keys.
 * It then sets up the three config files, fills in any missing default keys and writes the files
 * back. After that it registers the admin permission, the command tree, the shared chunk
 * administration and four event listeners, and finally starts the update timer. Other classes
 * reach the running plugin and the chunk administration only through the static members. Those
 * members are therefore null until onEnable has reached the lines that assign them.
 */
package me.garvevia.textDisplay;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;

import me.garvevia.textDisplay.commands.CommandHandler;
import me.garvevia.textDisplay.configuration.LangConfig;
import me.garvevia.textDisplay.configuration.MainConfig;
import me.garvevia.textDisplay.configuration.TextDisplayConfig;
import me.garvevia.textDisplay.events.ChunkLoadingListener;
import me.garvevia.textDisplay.events.PlayerInteractEvent;
import me.garvevia.textDisplay.events.PlayerLoadChunk;
import me.garvevia.textDisplay.events.PlayerUnloadChunk;
import me.garvevia.textDisplay.management.ChunkAdministration;
import me.garvevia.textDisplay.management.UpdateTimer;
import me.garvevia.textDisplay.utility.Constants;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class TextDisplay extends JavaPlugin {

    /**
     * Assigned as the first step of onEnable; plugin() returns null to anything that calls it
     * before that.
     */
    private static Plugin plugin;
    /**
     * The single shared registry that commands and suggestion providers query by id. It is
     * assigned only after the command handler has been registered, and stays null before that.
     */
    public static ChunkAdministration chunkAdmin;

    public static Plugin plugin() {
        return plugin;
    }

    @Override
    public void onEnable() {
        plugin = this;
        // Runs before any config or listener work, so the keys already exist when those parts need
        // them.
        Constants.loadNameSpacedKeys();

        // All three configs are set up before setDefaults, because setDefaults calls get() on
        // them. They are saved only after their defaults have been added.
        TextDisplayConfig.setup();
        LangConfig.setup();
        MainConfig.setup();

        //Sets the default config parameters if it doesn't have the new fields
        setDefaults();

        // Saving after setDefaults writes the newly copied default keys into the files on disk. A
        // fresh install therefore gets a complete config, and an older one gains only the keys it
        // lacks.
        MainConfig.save();
        LangConfig.save();
        TextDisplayConfig.save();

        // Every branch of the command tree requires this node, and PermissionDefault.OP grants it
        // to operators by default.
        plugin.getServer().getPluginManager().addPermission(new Permission("textdisplay.admin", PermissionDefault.OP));
        LifecycleEventManager<Plugin> manager = getLifecycleManager();
        // This only registers a lifecycle handler; the command tree itself is built when Paper
        // fires the COMMANDS event.
        new CommandHandler().loadCommands(manager);
        chunkAdmin = new ChunkAdministration();
        chunkAdmin.load();
        getServer().getPluginManager().registerEvents(new ChunkLoadingListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerLoadChunk(), this);
        getServer().getPluginManager().registerEvents(new PlayerUnloadChunk(), this);
        getServer().getPluginManager().registerEvents(new PlayerInteractEvent(), this);

        getLogger().warning("You are running a development version of the plugin, please report any bugs to the Discord server.");
        UpdateTimer.getInstance().start();
    }

    /**
     * Adds fallback values for the timer settings and for every message key the command executors
     * look up. addDefault never replaces a value already in the file. copyDefaults(true) makes the
     * missing keys part of the saved content, so the onEnable saves persist them.
     */
    private void setDefaults() {
        MainConfig.get().addDefault("timer.enabled", false);
        MainConfig.get().addDefault("timer.run_every", 100);
        LangConfig.get().addDefault("create_display_success", "<green>Created a new text display!");
        LangConfig.get().addDefault("create_exist_already", "<red>Text display with the same ID already exists.");
        LangConfig.get().addDefault("delete_id_doesnt_exist", "<red>ID doesn't exist");
        LangConfig.get().addDefault("delete_display_success", "<green>Successfully deleted text display");
        LangConfig.get().addDefault("page_zero_delete", "<red>Cannot delete page 0");
        LangConfig.get().addDefault("page_create", "<green>Created a new page");
        LangConfig.get().addDefault("page_remove", "<green>Remove page");
        LangConfig.get().addDefault("rebuild_success", "<green>Rebuild succeeded");
        LangConfig.get().addDefault("reload_config", "<green>Reload Config succeeded");
        LangConfig.get().addDefault("reload_all_success", "<green>Reload All succeeded");
        LangConfig.get().options().copyDefaults(true);
        MainConfig.get().options().copyDefaults(true);
    }

    @Override
    public void onDisable() {
    }
}
