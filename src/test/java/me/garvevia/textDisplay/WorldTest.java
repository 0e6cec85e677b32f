/*
 * Each test starts from shop with two pages, Default and Blank Page, and uses teleports to send
 * Steve far off and back. Checks go through what one player sees, so a page turned for Steve can
 * differ from Alex's at the same time.
 */
package me.garvevia.textDisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// Clicks, chunks coming into and out of view, the update timer and placeholders on the stand-in server
class WorldTest extends ServerTest {
    /**
     * Page 1 exists so that a click has a second page to turn to.
     */
    private void createShop(boolean placeholderApi) throws Exception {
        boot(placeholderApi);
        type(steve, "textdisplay create shop");
        type(steve, "textdisplay edit shop text page 1 create");
    }

    @Test
    void rightClickTurnsThatPlayersPageOnly() throws Exception {
        createShop(false);
        // Alex joins without operator status, one block from the display, so he sees it too.
        Player alex = server.join("Alex", false, at(1, 64, 1));
        server.click(steve);
        assertEquals("Blank Page", plain(display(steve).text()));
        assertEquals("Default", plain(display(alex).text()));
        // A second click passes the last page and wraps back to page 0.
        server.click(steve);
        assertEquals("Default", plain(display(steve).text()));
    }

    @Test
    void playersCopyIsHiddenOutOfViewAndShownBackInIt() throws Exception {
        createShop(false);
        steve.teleport(at(200, 64, 200));
        assertTrue(seen(steve).isEmpty());
        steve.teleport(at(0, 64, 0));
        assertEquals("Default", plain(display(steve).text()));
    }

    @Test
    void hitBoxIsMadeAnewWhenItsChunkLoadsAgain() throws Exception {
        createShop(false);
        type(steve, "textdisplay edit shop scale hitbox 2 3");
        Interaction first = hitBoxes().getFirst();
        // Leaving kills the old hit box rather than keeping it, and the one made on return keeps
        // the saved height 3 and still turns pages.
        steve.teleport(at(200, 64, 200));
        assertTrue(first.isDead());
        assertTrue(hitBoxes().isEmpty());
        steve.teleport(at(0, 64, 0));
        assertEquals(1, hitBoxes().size());
        assertEquals(3, hitBoxes().getFirst().getInteractionHeight());
        server.click(steve);
        assertEquals("Blank Page", plain(display(steve).text()));
    }

    @Test
    void updateTimerRefreshesPagesOnlyWhileEnabled() throws Exception {
        createShop(true);
        type(steve, "textdisplay edit shop text page 0 line 0 set x %player_x%");
        // With run_every 2, the first tick after the reload already refreshes to x 5, the second
        // does not, and the third shows x 6, so refreshes fall on ticks 1, 3 and so on.
        edit("config.yml", "timer.enabled", true);
        edit("config.yml", "timer.run_every", 2);
        type(steve, "textdisplay reload configs");
        steve.teleport(at(5, 64, 0));
        server.getScheduler().tick();
        assertEquals("x 5", plain(display(steve).text()));
        steve.teleport(at(6, 64, 0));
        server.getScheduler().tick();
        assertEquals("x 5", plain(display(steve).text()));
        server.getScheduler().tick();
        assertEquals("x 6", plain(display(steve).text()));
        // Once disabled, four ticks leave the text at x 6 even though Steve moved to x 7.
        edit("config.yml", "timer.enabled", false);
        type(steve, "textdisplay reload configs");
        steve.teleport(at(7, 64, 0));
        for (int tick = 0; tick < 4; tick++) server.getScheduler().tick();
        assertEquals("x 6", plain(display(steve).text()));
    }

    @Test
    void placeholdersAreExpandedOnlyWithPlaceholderApi() throws Exception {
        createShop(true);
        type(steve, "textdisplay edit shop text page 0 line 0 set Hi %player_name%");
        assertEquals("Hi Steve", plain(display(steve).text()));
        // The reboot without PlaceholderAPI keeps the saved line but shows the placeholder as
        // typed.
        boot(false);
        assertEquals("Hi %player_name%", plain(display(steve).text()));
    }
}
