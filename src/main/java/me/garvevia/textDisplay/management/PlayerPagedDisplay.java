/*
 * Records which page of a text display one player is viewing, pairing the player with the display
 * entity and a page number that can change.
 */
package me.garvevia.textDisplay.management;

import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;

public class PlayerPagedDisplay {
    private final TextDisplay textDisplay;
    private final Player player;
    /**
     * Changed only through setPage, and nothing here checks it against a page count.
     */
    private int page;

    public PlayerPagedDisplay(Player player, TextDisplay textDisplay, int page) {
        this.page = page;
        this.player = player;
        this.textDisplay = textDisplay;
    }

    public TextDisplay getTextDisplay() {
        return textDisplay;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Player getPlayer() {
        return player;
    }

    public int getCurrentPage() {
        return page;
    }
}
