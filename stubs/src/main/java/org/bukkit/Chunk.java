// Stand-in for the Paper API (org.bukkit.Chunk), not the real thing.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public record Chunk(World world, int x, int z) {
    public static long getChunkKey(int x, int z) {
        return (x & 0xffffffffL) | ((z & 0xffffffffL) << 32);
    }

    public static long getChunkKey(Location location) {
        return getChunkKey(location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    public long getChunkKey() {
        return getChunkKey(x, z);
    }

    public Collection<Player> getPlayersSeeingChunk() {
        return Bukkit.getOnlinePlayers().stream().filter(player -> player.getSeenChunks().contains(this)).toList();
    }
}
