// Stand-in for the Paper API (org.bukkit.entity.TextDisplay), not the real thing.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;

import org.bukkit.Color;

/**
 * Values here live only in plain fields, whereas on a server the real interface is backed by a
 * live entity whose changes reach viewing players.
 */
public class TextDisplay extends Display {
    public enum TextAlignment { CENTER, LEFT, RIGHT }

    private volatile Component text = Component.empty();
    private TextAlignment alignment = TextAlignment.CENTER;
    private Color backgroundColor = Color.fromARGB(64, 0, 0, 0);
    private int lineWidth = 200;
    private byte textOpacity = -1;
    private boolean shadowed;
    private boolean seeThrough;

    public Component text() {
        return text;
    }

    public void text(Component text) {
        this.text = text;
    }

    public TextAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(TextAlignment alignment) {
        this.alignment = alignment;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public byte getTextOpacity() {
        return textOpacity;
    }

    public void setTextOpacity(byte textOpacity) {
        this.textOpacity = textOpacity;
    }

    public boolean isShadowed() {
        return shadowed;
    }

    public void setShadowed(boolean shadowed) {
        this.shadowed = shadowed;
    }

    public boolean isSeeThrough() {
        return seeThrough;
    }

    public void setSeeThrough(boolean seeThrough) {
        this.seeThrough = seeThrough;
    }
}
