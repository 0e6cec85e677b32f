// Stand-in for the Paper API (org.bukkit.event.world.ChunkEvent), not the real thing.
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.Event;

public abstract class ChunkEvent extends Event {
    private final Chunk chunk;

    protected ChunkEvent(Chunk chunk) {
        this.chunk = chunk;
    }

    public Chunk getChunk() {
        return chunk;
    }
}
