package me.garvevia.textDisplay.management;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.configuration.MainConfig;
import me.garvevia.textDisplay.configuration.TextDisplayConfig;

import static me.garvevia.textDisplay.TextDisplay.chunkAdmin;
import static me.garvevia.textDisplay.TextDisplay.plugin;

public class UpdateTimer {
    private static final UpdateTimer instance = new UpdateTimer();
    private ScheduledExecutorService executor;
    private long interval;

    private UpdateTimer() {}

    public static UpdateTimer getInstance() {
        return instance;
    }

    public void start() {
        stop();
        if(!MainConfig.get().getBoolean("timer.enabled")) return;

        interval = MainConfig.get().getLong("timer.run_every") * 50; // 1 tick : 50ms
        plugin().getLogger().info("running at " + interval + " ticks delay");

        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(this::updateText, 0, interval, TimeUnit.MILLISECONDS);
        plugin().getLogger().info("Timer started.");
    }

    public void stop() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            plugin().getLogger().info("Timer stopped.");
        }
    }

    private void updateText() {
        TextDisplayConfig.get().getKeys(false).forEach(key -> {
            InteractableDisplay TextInteractable = chunkAdmin.get(key);
            if(TextInteractable == null) return;
            TextInteractable.refreshPlayerPages();
        });
    }
}
