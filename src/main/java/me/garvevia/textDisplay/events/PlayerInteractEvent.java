/*
 * Turns a right click on a tagged Interaction entity into a page turn for the clicking player. The
 * click must pass a chain of guards: the entity type, a string id tag, a config entry for that id
 * and a registered display. Any failed guard silently ends the handler.
 */
package me.garvevia.textDisplay.events;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.configuration.TextDisplayConfig;
import me.garvevia.textDisplay.management.InteractableDisplay;
import me.garvevia.textDisplay.utility.Constants;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.persistence.PersistentDataType;

public class PlayerInteractEvent implements Listener {

    // interacting system

    @EventHandler
    public void onClick(PlayerInteractEntityEvent event){
        Entity entity = event.getRightClicked();
        if (entity.getType() != EntityType.INTERACTION){
            return;
        }
        if (!entity.getPersistentDataContainer().has(Constants.CUSTOM_DISPLAY_ID, PersistentDataType.STRING)){
            return;
        }
        String id = entity.getPersistentDataContainer().get(Constants.CUSTOM_DISPLAY_ID, PersistentDataType.STRING);
        if (id == null){
            return;
        }
        // Checked before the lookup because the administrator takes the chunk from the config
        // location, and an id with no entry would fall back to 0, 0, 0 in the first world.
        if (!TextDisplayConfig.get().contains(id)){
            return;
        }
        InteractableDisplay display = TextDisplay.chunkAdmin.get(id);
        if (display == null){
            return;
        }
        display.nextPage(event.getPlayer());
    }
}
