/*
 * When a chunk is sent to a player, shows that player every display registered in that chunk;
 * chunks without displays are skipped.
 */
package me.garvevia.textDisplay.events;

import io.papermc.paper.event.packet.PlayerChunkLoadEvent;

import me.garvevia.textDisplay.TextDisplay;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlayerLoadChunk implements Listener {
    @EventHandler
    public void load(PlayerChunkLoadEvent event){
        TextDisplay.chunkAdmin.loadFor(event.getChunk().getChunkKey(), event.getPlayer());
    }
}
