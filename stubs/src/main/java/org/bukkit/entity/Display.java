// Stand-in for the Paper API (org.bukkit.entity.Display), not the real thing.
package org.bukkit.entity;

import org.bukkit.util.Transformation;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Keeps only billboard and transformation; Paper's other display settings, such as brightness,
 * view range and interpolation, are absent.
 */
public class Display extends Entity {
    public enum Billboard { FIXED, VERTICAL, HORIZONTAL, CENTER }

    private Billboard billboard = Billboard.FIXED;
    private Transformation transformation = new Transformation(new Vector3f(), new Quaternionf(), new Vector3f(1, 1, 1), new Quaternionf());

    public Billboard getBillboard() {
        return billboard;
    }

    public void setBillboard(Billboard billboard) {
        this.billboard = billboard;
    }

    private static Transformation copy(Transformation transformation) {
        return new Transformation(transformation.getTranslation(), transformation.getLeftRotation(), transformation.getScale(), transformation.getRightRotation());
    }

    // A copy
    public Transformation getTransformation() {
        return copy(transformation);
    }

    // Keeps a copy
    public void setTransformation(Transformation transformation) {
        this.transformation = copy(transformation);
    }
}
