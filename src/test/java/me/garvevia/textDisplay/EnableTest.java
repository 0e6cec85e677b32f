/*
 * Boots twice over the same plugin folder: the first start writes the default config.yml and
 * lang.yml values, and once Steve has created and edited shop, the second start rebuilds it from
 * textdisplays.yml with its alignment, its text and one hit box.
 */
package me.garvevia.textDisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.entity.TextDisplay.TextAlignment;
import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {
    @Test
    void writesDefaultsAndRebuildsSavedDisplaysOnTheNextStart() throws Exception {
        boot(false);
        assertEquals(false, file("config.yml").get("timer.enabled"));
        assertEquals(100, file("config.yml").get("timer.run_every"));
        assertEquals("<red>Cannot delete page 0", file("lang.yml").getString("page_zero_delete"));
        type(steve, "textdisplay create shop");
        type(steve, "textdisplay edit shop alignment left");
        type(steve, "textdisplay edit shop text page 0 line 0 set Welcome");

        boot(false);
        assertEquals(TextAlignment.LEFT, display(steve).getAlignment());
        assertEquals("Welcome", plain(display(steve).text()));
        assertEquals(1, hitBoxes().size());
    }
}
