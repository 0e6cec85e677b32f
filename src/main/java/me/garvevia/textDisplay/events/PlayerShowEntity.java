/*
 * Sends the chat line Showed Entity to a player each time the server shows them an entity.
 */
package me.garvevia.textDisplay.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerShowEntityEvent;

public class PlayerShowEntity implements Listener {
    @EventHandler
    public void load(PlayerShowEntityEvent event){
        event.getPlayer().sendMessage("Showed Entity");
    }
}
