// Stand-in for the Paper API (org.bukkit.event.world.ChunkLoadEvent), not the real thing.
package org.bukkit.event.world;

import org.bukkit.Chunk;

/**
 * Lacks Paper's isNewChunk.
 */
public class ChunkLoadEvent extends ChunkEvent {
    public ChunkLoadEvent(Chunk chunk) {
        super(chunk);
    }
}
