// Stand-in for the Paper API (org.bukkit.event.entity.EntitySpawnEvent), not the real thing.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntitySpawnEvent extends EntityEvent {
    public EntitySpawnEvent(Entity entity) {
        super(entity);
    }
}
