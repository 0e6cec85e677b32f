/*
 * When a player's client is told to unload a chunk, removes that player's own copies of the
 * chunk's displays; other players keep theirs.
 */
package me.garvevia.textDisplay.events;

import io.papermc.paper.event.packet.PlayerChunkUnloadEvent;

import me.garvevia.textDisplay.TextDisplay;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlayerUnloadChunk implements Listener {
    @EventHandler
    public void unload(PlayerChunkUnloadEvent event){
        TextDisplay.chunkAdmin.unloadFor(event.getChunk().getChunkKey(), event.getPlayer());
    }
}
