// Stand-in for PlaceholderAPI (me.clip.placeholderapi.PlaceholderAPI), not the real thing: expands the player's
// name and block coordinates.
package me.clip.placeholderapi;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
    public static String setPlaceholders(Player player, String text) {
        Location location = player.getLocation();
        return text.replace("%player_name%", player.getName())
                .replace("%player_x%", String.valueOf(location.getBlockX()))
                .replace("%player_y%", String.valueOf(location.getBlockY()))
                .replace("%player_z%", String.valueOf(location.getBlockZ()));
    }
}
