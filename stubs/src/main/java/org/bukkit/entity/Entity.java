// Stand-in for the Paper API (org.bukkit.entity.Entity), not the real thing.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataContainer;

public class Entity extends CommandSender {
    private final UUID uniqueId = UUID.randomUUID();
    private final PersistentDataContainer persistentDataContainer = new PersistentDataContainer();
    private Location location;
    private boolean dead;
    private boolean persistent = true;
    private boolean visibleByDefault = true;
    private boolean invulnerable;

    /**
     * Only the exact class matches, so a class that EntityType does not list throws
     * NoSuchElementException.
     */
    public EntityType getType() {
        return Arrays.stream(EntityType.values()).filter(type -> type.getEntityClass() == getClass()).findFirst().orElseThrow();
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return persistentDataContainer;
    }

    /**
     * Until the first teleport, location is null and this throws; Paper entities always have a
     * location.
     */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Chunk getChunk() {
        return location.getChunk();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        dead = true;
        getWorld().getEntities().remove(this);
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isVisibleByDefault() {
        return visibleByDefault;
    }

    // false hides it from every player, but those it is shown to
    public void setVisibleByDefault(boolean visibleByDefault) {
        this.visibleByDefault = visibleByDefault;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }
}
