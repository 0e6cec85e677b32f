// Stand-in for the Paper API (org.bukkit.entity.Interaction), not the real thing: an invisible hit box.
package org.bukkit.entity;

public class Interaction extends Entity {
    private float interactionWidth = 1;
    private float interactionHeight = 1;

    public float getInteractionWidth() {
        return interactionWidth;
    }

    public void setInteractionWidth(float width) {
        this.interactionWidth = width;
    }

    public float getInteractionHeight() {
        return interactionHeight;
    }

    public void setInteractionHeight(float height) {
        this.interactionHeight = height;
    }
}
