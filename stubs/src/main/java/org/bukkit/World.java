// Stand-in for the Paper API (org.bukkit.World), not the real thing: its loaded chunks and entities.
package org.bukkit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.world.ChunkLoadEvent;

public class World {
    private final String name;
    private final Map<Long, Chunk> chunks = new ConcurrentHashMap<>();
    private final List<Entity> entities = new CopyOnWriteArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives the live list, not a copy as Paper does.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    // Loads the chunk when it is not loaded
    public Chunk getChunkAt(int x, int z) {
        Chunk chunk = chunks.get(Chunk.getChunkKey(x, z));
        if (chunk == null) {
            chunk = new Chunk(this, x, z);
            chunks.put(chunk.getChunkKey(), chunk);
            Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(chunk));
        }
        return chunk;
    }

    // Host: a chunk that no player sees unloads, and takes its non-persistent entities with it
    public void unloadUnseenChunks() {
        chunks.values().removeIf(chunk -> chunk.getPlayersSeeingChunk().isEmpty());
        entities.stream().filter(entity -> !entity.isPersistent() && !chunks.containsKey(Chunk.getChunkKey(entity.getLocation()))).forEach(Entity::remove);
    }

    // An entity that is not in the world
    public <T extends Entity> T createEntity(Location location, Class<T> type) {
        try {
            T entity = type.getConstructor().newInstance();
            entity.teleport(location);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type, e);
        }
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return spawnEntity(location, type, CreatureSpawnEvent.SpawnReason.CUSTOM, entity -> {});
    }

    /**
     * Calls no spawn event and ignores the reason, unlike Paper.
     */
    public Entity spawnEntity(Location location, EntityType type, CreatureSpawnEvent.SpawnReason reason, Consumer<? super Entity> function) {
        Entity entity = createEntity(location, type.getEntityClass());
        function.accept(entity);
        entities.add(entity);
        return entity;
    }
}
