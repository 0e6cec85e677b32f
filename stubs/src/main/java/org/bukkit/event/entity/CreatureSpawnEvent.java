// Stand-in for the Paper API (org.bukkit.event.entity.CreatureSpawnEvent), not the real thing: only its spawn reasons.
package org.bukkit.event.entity;

public class CreatureSpawnEvent {
    public enum SpawnReason { CUSTOM }
}
