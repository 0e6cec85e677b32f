// Stand-in for the Paper API (com.destroystokyo.paper.event.entity.EntityRemoveFromWorldEvent), not the real thing.
package com.destroystokyo.paper.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityEvent;

public class EntityRemoveFromWorldEvent extends EntityEvent {
    public EntityRemoveFromWorldEvent(Entity entity) {
        super(entity);
    }
}
