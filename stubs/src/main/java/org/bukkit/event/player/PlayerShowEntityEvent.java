// Stand-in for the Paper API (org.bukkit.event.player.PlayerShowEntityEvent), not the real thing.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Carries no entity here, unlike Paper's getEntity.
 */
public class PlayerShowEntityEvent extends PlayerEvent {
    public PlayerShowEntityEvent(Player player) {
        super(player);
    }
}
