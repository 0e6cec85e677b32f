/*
 * Controls which page a player's own display copy shows. It reads the shared page list from the
 * display's builder and the current index from the PlayerPagedDisplay. refresh clamps an
 * out-of-range index, nextPage advances with wrap-around, and loadCurrentPage renders the page for
 * that player.
 */
package me.garvevia.textDisplay.management;

import java.util.List;

import org.bukkit.entity.Player;

public class PageLoader {
    private PlayerPagedDisplay playerPagedDisplay;
    private InteractableDisplay interactableDisplay;

    public PageLoader(PlayerPagedDisplay playerPagedDisplay, InteractableDisplay interactableDisplay) {
        this.playerPagedDisplay = playerPagedDisplay;
        this.interactableDisplay = interactableDisplay;
    }

    public PageLoader refresh() {
        int currentPage = playerPagedDisplay.getCurrentPage();
        List<Page> pages = interactableDisplay.builder().getPages();
        // After pages are removed the stored index can point past the end, so it falls back to the
        // first page before rendering.
        if (pages.size() <= currentPage) {
            playerPagedDisplay.setPage(0);
        }
        loadCurrentPage();
        return this;
    }

    public PageLoader nextPage() {
        int currentPage = playerPagedDisplay.getCurrentPage();
        List<Page> pages = interactableDisplay.builder().getPages();
        Player player = playerPagedDisplay.getPlayer();

        // Wraps around: with 3 pages, page 2 goes to 0. At least one page is needed, since a
        // modulo by zero throws ArithmeticException.
        int nextPage = (currentPage + 1) % pages.size();
        playerPagedDisplay.getTextDisplay().text(pages.get(nextPage).convert(player));
        playerPagedDisplay.setPage(nextPage);

        return this;
    }

    public PageLoader loadCurrentPage() {
        int currentPage = playerPagedDisplay.getCurrentPage();
        List<Page> pages = interactableDisplay.builder().getPages();
        Player player = playerPagedDisplay.getPlayer();

        // The index must be in range; refresh ensures this before it calls here.
        playerPagedDisplay.getTextDisplay().text(pages.get(currentPage).convert(player));

        return this;
    }
}
