// Stand-in for the Paper API (org.bukkit.entity.EntityType), not the real thing.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(Player.class), INTERACTION(Interaction.class), TEXT_DISPLAY(TextDisplay.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}
