// Stand-in for the Paper API (org.bukkit.scheduler.BukkitScheduler), not the real thing: its tasks run on the thread
// that ticks the stand-in server (its main thread), when their tick comes.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;

    // First run after delay ticks (at the next tick for 0), then every period ticks
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // Negative periods repeat every tick here; Paper runs once.
        BukkitTask bukkitTask = new BukkitTask(task, currentTick + Math.max(delay, 1), Math.max(period, 1));
        tasks.add(bukkitTask);
        return bukkitTask;
    }

    // Host: one server tick
    public void tick() {
        currentTick++;
        tasks.removeIf(BukkitTask::isCancelled);
        for (BukkitTask task : tasks) {
            if (task.isCancelled() || task.nextTick > currentTick) continue;
            task.nextTick += task.period;
            task.task.run();
        }
    }
}
