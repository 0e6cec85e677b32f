/*
 * Reacts to players right-clicking entities, but only when the entity is an Interaction hitbox
 * that HologramManager maps to a display id. For such a hitbox it currently just sends the
 * clicking player a fixed message; any other click is ignored.
 */
package me.garvevia.textdisplay.Event;

import me.garvevia.textdisplay.HologramManager;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class TextDisplayClick implements Listener {

    private final HologramManager hologramManager = HologramManager.getInstance();

    @EventHandler
    public void onClick(PlayerInteractEntityEvent e) {

        Entity rightClickedEntity = e.getRightClicked();
        Player p = e.getPlayer();

        // Other entity types leave here before the manager lookup, which also keeps the cast below
        // from failing.
        if (!(rightClickedEntity instanceof Interaction)) return;

        // Only hitboxes that belong to a registered text display are handled
        String id = hologramManager.getHitBoxID((Interaction) rightClickedEntity);

        if (id == null) return;

        p.sendMessage("Hello");


    }
}
