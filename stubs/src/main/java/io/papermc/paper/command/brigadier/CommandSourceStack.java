// Stand-in for the Paper API (io.papermc.paper.command.brigadier.CommandSourceStack), not the real thing.
package io.papermc.paper.command.brigadier;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public class CommandSourceStack {
    private final CommandSender sender;
    private final Entity executor;

    public CommandSourceStack(CommandSender sender, Entity executor) {
        this.sender = sender;
        this.executor = executor;
    }

    public CommandSender getSender() {
        return sender;
    }

    public Entity getExecutor() {
        return executor;
    }

    /**
     * Read from the executor, while in Paper the source's location can differ from the executor's.
     */
    public Location getLocation() {
        return executor.getLocation();
    }
}
