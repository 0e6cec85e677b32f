/*
 * On each server chunk load, hands the chunk key to the shared administrator, which re-checks the
 * interaction entities of displays in that chunk.
 */
package me.garvevia.textDisplay.events;

import me.garvevia.textDisplay.TextDisplay;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;

public class ChunkLoadingListener implements Listener {
    @EventHandler
    public void onChunkLoad(ChunkLoadEvent event){
        long chunkKey = event.getChunk().getChunkKey();
        TextDisplay.chunkAdmin.loadChunk(chunkKey);
    }
}
