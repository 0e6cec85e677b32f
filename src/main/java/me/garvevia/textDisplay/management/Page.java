/*
 * Holds one page of display text as a list of raw lines plus a font key, and turns it into a
 * per-player Adventure component. The line methods pad the list with empty strings so any index
 * can be written, and they return this so calls can be chained.
 */
package me.garvevia.textDisplay.management;

import java.util.ArrayList;
import java.util.List;

import me.garvevia.textDisplay.utility.ComponentUtilities;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class Page {
    private List<String> lines = new ArrayList<>();
    private Key font = defaultFontKey;

    public static final Key defaultFontKey = Key.key("minecraft:default");

    public Page(List<String> lines, Key font) {
        this.font = font;
        // The given list is stored as is, so the caller and the page share it.
        this.lines = lines;
    }
    public Page font(Key font) {
        this.font = font;
        return this;
    }
    public Page() {
        this(new ArrayList<>(List.of("Blank Page")), defaultFontKey);
    }

    public Component convert(Player player) {
        // Placeholders are filled for the given player first, then the lines are colour-parsed
        // into one component and the page font is applied.
        List<String> placeholder = ComponentUtilities.setPlaceholders(lines, player);
        return ComponentUtilities.toColoredComponent(placeholder).font(font);
    }

    public Page setLine(int line, String text) {
        while (line >= lines.size()) {
            lines.add("");
        }
        lines.set(line, text);
        return this;
    }
    public Page removeLine(int line) {
        // A negative index is treated as 0, so the first line is removed; an index past the end
        // removes nothing.
        if (line < 0) {line = 0;}
        if (line < lines.size()) {lines.remove(line);}
        return this;
    }
    public Page addLineAfterLine(int line, String text) {
        if (line < 0) {line = 0;}
        while (line >= lines.size()) {
            lines.add("");
        }
        lines.add(line + 1, text);
        return this;
    }
    public List<String> getLines() {return lines;}
}
