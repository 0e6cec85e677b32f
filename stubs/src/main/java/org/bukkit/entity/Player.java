// Stand-in for the Paper API (org.bukkit.entity.Player), not the real thing: a player of the stand-in server.
package org.bukkit.entity;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class Player extends Entity {
    private final String name;
    private final boolean op;
    private final Set<Chunk> seenChunks = ConcurrentHashMap.newKeySet();
    private final Set<Entity> shownEntities = ConcurrentHashMap.newKeySet();

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    // Host: the chunks in the player's view
    public Set<Chunk> getSeenChunks() {
        return seenChunks;
    }

    public void showEntity(Plugin plugin, Entity entity) {
        shownEntities.add(entity);
    }

    public boolean canSee(Entity entity) {
        return entity.isVisibleByDefault() || shownEntities.contains(entity);
    }

    // Moving changes the player's view of chunks
    @Override
    public boolean teleport(Location location) {
        super.teleport(location);
        Bukkit.getServer().updateView(this);
        return true;
    }
}
