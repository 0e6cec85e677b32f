/*
 * Runs one repeating server task that refreshes the player pages of each display named in the
 * display config, with its period read from the main config. A single shared instance owns the
 * task. start first cancels any running task, so calling it again replaces the timer instead of
 * adding a second one.
 */
package me.garvevia.textDisplay.management;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.configuration.MainConfig;
import me.garvevia.textDisplay.configuration.TextDisplayConfig;

import org.bukkit.scheduler.BukkitTask;

import static me.garvevia.textDisplay.TextDisplay.chunkAdmin;
import static me.garvevia.textDisplay.TextDisplay.plugin;

public class UpdateTimer {
    private static final UpdateTimer instance = new UpdateTimer();
    private BukkitTask task;
    private long interval;

    private UpdateTimer() {}

    public static UpdateTimer getInstance() {
        return instance;
    }

    public void start() {
        stop();
        // When the timer is disabled it returns after stop has run, so the timer stays off.
        if(!MainConfig.get().getBoolean("timer.enabled")) return;

        interval = MainConfig.get().getLong("timer.run_every");
        plugin().getLogger().info("running at " + interval + " ticks delay");

        // The first run happens at tick 0, then every interval ticks; for example, run_every 20
        // refreshes about once a second at 20 ticks per second.
        task = plugin().getServer().getScheduler().runTaskTimer(plugin(), this::updateText, 0, interval);
        plugin().getLogger().info("Timer started.");
    }

    public void stop() {
        if (task != null && !task.isCancelled()) {
            task.cancel();
            plugin().getLogger().info("Timer stopped.");
        }
    }

    private void updateText() {
        TextDisplayConfig.get().getKeys(false).forEach(key -> {
            InteractableDisplay interactableDisplay = chunkAdmin.get(key);
            // Config keys with no display returned by chunkAdmin are skipped.
            if(interactableDisplay == null) return;
            interactableDisplay.refreshPlayerPages();
        });
    }
}
