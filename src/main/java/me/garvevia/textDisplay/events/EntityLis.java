/*
 * Watches Interaction entities entering and leaving the world and announces each event as a chat
 * line to every online player; all other entity types are ignored and no plugin state changes
 * here.
 */
package me.garvevia.textDisplay.events;

import com.destroystokyo.paper.event.entity.EntityRemoveFromWorldEvent;

import me.garvevia.textDisplay.TextDisplay;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;

public class EntityLis implements Listener {
    @EventHandler
    public void spawn(EntitySpawnEvent event){
        if (event.getEntity().getType() == EntityType.INTERACTION){
            TextDisplay.plugin().getServer().getOnlinePlayers().forEach(player -> {
                player.sendMessage("spawn entity");
            });
        }

    }

    @EventHandler
    public void despawn(EntityRemoveFromWorldEvent event){
        // Paper fires this removal event for any removal from a world, including a chunk
        // unloading, not only a deletion.
        if (event.getEntity().getType() == EntityType.INTERACTION){
            TextDisplay.plugin().getServer().getOnlinePlayers().forEach(player -> {
                player.sendMessage("remove entity");
            });
        }




    }
}
