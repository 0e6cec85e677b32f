/*
 * Drives each textdisplay subcommand as Steve and checks up to three places for its effect: the
 * message he last got, the one text display he sees, and textdisplays.yml read fresh from disk.
 * Before every test a new server boots without PlaceholderAPI and Steve creates shop where he
 * stands, so each test begins with one page holding the single line Default. Bad input is checked
 * both by its error message and by the earlier value staying in place.
 */
package me.garvevia.textDisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Display.Billboard;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay.TextAlignment;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each command typed by Steve on the stand-in server, with shop created where he stands (0 64 0)
class CommandsTest extends ServerTest {
    /**
     * Each test gets its own temporary plugin folder and server, so no display or file carries
     * over from another test.
     */
    @BeforeEach
    void createShop() throws Exception {
        boot(false);
        type(steve, "textdisplay create shop");
    }

    private List<?> pages() {
        // Pages are saved as a list of lists: one inner list of line strings per page.
        return file("textdisplays.yml").getList("shop.text.pages");
    }

    @Test
    void createShowsTheDisplayOnceForAnId() {
        assertEquals("Created a new text display!", lastMessage(steve));
        assertEquals("Default", plain(display(steve).text()));
        assertEquals(64.0, file("textdisplays.yml").getDouble("shop.location.y"));
        // With the display at Steve's y of 64, its hit box sits 0.125 lower, at 63.875; the
        // location test below shows the same offset after a move.
        assertEquals("world 0.0 63.875 0.0", hitBoxes().getFirst().getLocation().toString());
        // A second create with an id already taken is refused and still leaves exactly one
        // display.
        type(steve, "textdisplay create shop");
        assertEquals("Text display with the same ID already exists.", lastMessage(steve));
        assertEquals(1, seen(steve).size());
    }

    /**
     * An unknown id gets a red error, while deleting shop clears all three traces: the display
     * Steve sees, the hit box in the world and the shop key in the file.
     */
    @Test
    void deleteRemovesDisplayHitBoxAndEntryAndRefusesUnknownIds() {
        type(steve, "textdisplay delete nosuch");
        assertEquals("Invalid id nosuch!", lastMessage(steve));
        assertEquals(NamedTextColor.RED, steve.getMessages().getLast().color());
        type(steve, "textdisplay delete shop");
        assertEquals("Successfully deleted text display", lastMessage(steve));
        assertTrue(seen(steve).isEmpty());
        assertTrue(hitBoxes().isEmpty());
        assertFalse(file("textdisplays.yml").contains("shop"));
    }

    @Test
    void alignment() {
        // Only known alignment names parse; the accepted one, typed in lower case, is saved as the
        // upper-case enum name RIGHT.
        type(steve, "textdisplay edit shop alignment diagonal");
        assertEquals("Invalid alignment type: diagonal!", lastMessage(steve));
        type(steve, "textdisplay edit shop alignment right");
        assertEquals(TextAlignment.RIGHT, display(steve).getAlignment());
        assertEquals("RIGHT", file("textdisplays.yml").getString("shop.text.alignment"));
    }

    @Test
    void rotationTurnsYawPitchRollWithinItsRange() {
        type(steve, "textdisplay edit shop rotation yaw 90");
        type(steve, "textdisplay edit shop rotation pitch 45");
        type(steve, "textdisplay edit shop rotation roll 30");
        // 400 lies outside 0 to 360, so the float argument is rejected while parsing, before any
        // command runs, and yaw keeps its 90.
        type(steve, "textdisplay edit shop rotation yaw 400");
        assertEquals("Float must be between 0.0 and 360.0, found 400.0", lastMessage(steve));
        assertEquals(90, display(steve).getLocation().getYaw());
        assertEquals(45, display(steve).getLocation().getPitch());
        // Roll is not a location angle: it becomes a left rotation about Z of 30 degrees in
        // radians (about 0.5236), while the file keeps the 30 in degrees.
        assertEquals(new Quaternionf().rotationZ((float) Math.toRadians(30)), display(steve).getTransformation().getLeftRotation());
        assertEquals(30.0, file("textdisplays.yml").getDouble("shop.rotation.roll"));
    }

    @Test
    void billboard() {
        // As with alignment, the lower-case name typed becomes the upper-case enum name in the
        // file.
        type(steve, "textdisplay edit shop billboard vertical");
        assertEquals(Billboard.VERTICAL, display(steve).getBillboard());
        assertEquals("VERTICAL", file("textdisplays.yml").getString("shop.text.billboard"));
    }

    @Test
    void locationMovesDisplayAndHitBoxAlsoIntoAnotherChunk() {
        // The ~ makes x relative to Steve's x of 0, so ~3 gives 3; the hit box follows to 69.875,
        // 0.125 below the new y of 70.
        type(steve, "textdisplay edit shop location ~3 70 3");
        assertEquals("world 3.0 70.0 3.0", display(steve).getLocation().toString());
        assertEquals("world 3.0 69.875 3.0", hitBoxes().getFirst().getLocation().toString());
        // At 100 64 100 the display lies in chunk 6 on both axes (100 / 16 = 6.25), away from
        // Steve's chunk 0, and he sees nothing until he teleports there.
        type(steve, "textdisplay edit shop location 100 64 100");
        assertTrue(seen(steve).isEmpty());
        steve.teleport(at(100, 64, 100));
        assertEquals("world 100.0 64.0 100.0", display(steve).getLocation().toString());
        assertEquals("world 100.0 63.875 100.0", hitBoxes().getFirst().getLocation().toString());
        assertEquals(100.0, file("textdisplays.yml").getDouble("shop.location.x"));
    }

    @Test
    void hitBoxScale() {
        // Hit box scale takes width then height, and the height is saved under hit_box, apart from
        // the display's own scale keys.
        type(steve, "textdisplay edit shop scale hitbox 2 3");
        Interaction hitBox = hitBoxes().getFirst();
        assertEquals(2, hitBox.getInteractionWidth());
        assertEquals(3, hitBox.getInteractionHeight());
        assertEquals(3.0, file("textdisplays.yml").getDouble("shop.hit_box.height"));
    }

    @Test
    void displayScale() {
        // Display scale sets x and y of the transformation and leaves z at 0; the width 2 is saved
        // as scale.width.
        type(steve, "textdisplay edit shop scale display 2 3");
        assertEquals(new Vector3f(2, 3, 0), display(steve).getTransformation().getScale());
        assertEquals(2.0, file("textdisplays.yml").getDouble("shop.scale.width"));
    }

    @Test
    void pageCreate() {
        // The new page goes after page 0 and starts with the one line Blank Page.
        type(steve, "textdisplay edit shop text page 1 create");
        assertEquals("Created a new page", lastMessage(steve));
        assertEquals(List.of(List.of("Default"), List.of("Blank Page")), pages());
    }

    @Test
    void pageRemoveKeepsPageZero() {
        type(steve, "textdisplay edit shop text page 1 create");
        // Page 0 is refused even while a second page exists; removing page 1 then leaves just the
        // first page.
        type(steve, "textdisplay edit shop text page 0 remove");
        assertEquals("Cannot delete page 0", lastMessage(steve));
        type(steve, "textdisplay edit shop text page 1 remove");
        assertEquals("Remove page", lastMessage(steve));
        assertEquals(List.of(List.of("Default")), pages());
    }

    @Test
    void lineAddWithAndWithoutText() {
        // line N add inserts after line N: adding at 0 puts Second line at index 1, and the bare
        // add at 1 appends an empty line, which shows as a trailing newline because lines are
        // joined with \n.
        type(steve, "textdisplay edit shop text page 0 line 0 add Second line");
        type(steve, "textdisplay edit shop text page 0 line 1 add");
        assertEquals("Default\nSecond line\n", plain(display(steve).text()));
        assertEquals(List.of(List.of("Default", "Second line", "")), pages());
    }

    @Test
    void lineRemove() {
        type(steve, "textdisplay edit shop text page 0 line 0 add Second");
        type(steve, "textdisplay edit shop text page 0 line 0 remove");
        assertEquals("Second", plain(display(steve).text()));
        assertEquals(List.of(List.of("Second")), pages());
    }

    @Test
    void lineSet() {
        // With no PlaceholderAPI the placeholder stays as typed; the <red> tag is stored in the
        // file but does not show in the plain text.
        type(steve, "textdisplay edit shop text page 0 line 0 set <red>Hi %player_name%");
        assertEquals("Hi %player_name%", plain(display(steve).text()));
        assertEquals(List.of(List.of("<red>Hi %player_name%")), pages());
    }

    @Test
    void font() {
        // A bare font name gets the minecraft namespace, both on the shown component and in the
        // file.
        type(steve, "textdisplay edit shop text font uniform");
        assertEquals(Key.key("minecraft:uniform"), display(steve).text().font());
        assertEquals("minecraft:uniform", file("textdisplays.yml").getString("shop.text.font"));
    }

    @Test
    void lineWidth() {
        type(steve, "textdisplay edit shop text width 120");
        assertEquals(120, display(steve).getLineWidth());
        assertEquals(120, file("textdisplays.yml").getInt("shop.text.width"));
    }

    @Test
    void shadowed() {
        type(steve, "textdisplay edit shop text shadowed true");
        assertTrue(display(steve).isShadowed());
        assertTrue(file("textdisplays.yml").getBoolean("shop.text.shadowed"));
    }

    @Test
    void opacityWithinItsRange() {
        type(steve, "textdisplay edit shop text opacity 200");
        // 10 is below the minimum of 25, so the earlier 200 stays.
        type(steve, "textdisplay edit shop text opacity 10");
        assertEquals("Integer must be between 25 and 255, found 10", lastMessage(steve));
        // Text opacity comes back as a signed byte, where 200 reads as -56; masking with 0xff
        // turns it back into 200.
        assertEquals(200, display(steve).getTextOpacity() & 0xff);
        assertEquals(200, file("textdisplays.yml").getInt("shop.text.opacity"));
    }

    @Test
    void backgroundOfEachKind() {
        // rgb gives full alpha 255; argb takes alpha first, so 100 0 0 255 is blue at alpha 100;
        // invisible and default both give black, at alpha 25 and 63.
        type(steve, "textdisplay edit shop background rgb 255 0 0");
        assertEquals("ARGB(255, 255, 0, 0)", display(steve).getBackgroundColor().toString());
        type(steve, "textdisplay edit shop background argb 100 0 0 255");
        assertEquals("ARGB(100, 0, 0, 255)", display(steve).getBackgroundColor().toString());
        assertEquals(100, file("textdisplays.yml").getInt("shop.background.alpha"));
        type(steve, "textdisplay edit shop background invisible");
        assertEquals("ARGB(25, 0, 0, 0)", display(steve).getBackgroundColor().toString());
        type(steve, "textdisplay edit shop background default");
        assertEquals("ARGB(63, 0, 0, 0)", display(steve).getBackgroundColor().toString());
    }

    @Test
    void seeThrough() {
        // The command word uses a hyphen, while the saved key is see_through.
        type(steve, "textdisplay edit shop see-through true");
        assertTrue(display(steve).isSeeThrough());
        assertTrue(file("textdisplays.yml").getBoolean("shop.see_through"));
    }

    @Test
    void reloadAllRebuildsFromTheFile() throws Exception {
        // The edit goes only to disk; after reload-all the display shows the edited line and there
        // is still one hit box, not a second one beside the old.
        edit("textdisplays.yml", "shop.text.pages", List.of(List.of("Edited")));
        type(steve, "textdisplay reload reload-all");
        assertEquals("Reload All succeeded", lastMessage(steve));
        assertEquals("Edited", plain(display(steve).text()));
        assertEquals(1, hitBoxes().size());
    }

    @Test
    void reloadConfigsReadsTheMessagesAgain() throws Exception {
        // The new message arrives without its <green> tag in plain text, which shows that lang.yml
        // was read again.
        edit("lang.yml", "reload_config", "<green>Configs read");
        type(steve, "textdisplay reload configs");
        assertEquals("Configs read", lastMessage(steve));
    }

    @Test
    void rebuildShowsTheSettingsOfTheFile() throws Exception {
        edit("textdisplays.yml", "shop.text.alignment", "LEFT");
        type(steve, "textdisplay reload rebuild");
        assertEquals("Rebuild succeeded", lastMessage(steve));
        assertEquals(TextAlignment.LEFT, display(steve).getAlignment());
        // After the rebuild, the hit box command changes the single existing hit box to height 3
        // instead of adding another.
        type(steve, "textdisplay edit shop scale hitbox 2 3");
        assertEquals(1, hitBoxes().size());
        assertEquals(3, hitBoxes().getFirst().getInteractionHeight());
    }

    @Test
    void suggestions() throws Exception {
        // One extra page and one extra line give two indexes, 0 and 1, for both the page and the
        // line suggestions.
        type(steve, "textdisplay edit shop text page 1 create");
        type(steve, "textdisplay edit shop text page 0 line 0 add Second");
        assertEquals(List.of("shop"), server.suggest(steve, "textdisplay edit "));
        assertEquals(List.of("alignment"), server.suggest(steve, "textdisplay edit shop al"));
        // Alignment names are suggested in lower case and rotation axes in upper case, each list
        // in the order asserted.
        assertEquals(List.of("center", "left", "right"), server.suggest(steve, "textdisplay edit shop alignment "));
        assertEquals(List.of("fixed", "vertical", "horizontal", "center"), server.suggest(steve, "textdisplay edit shop billboard "));
        assertEquals(List.of("YAW", "PITCH", "ROLL"), server.suggest(steve, "textdisplay edit shop rotation "));
        assertEquals(List.of("0", "1"), server.suggest(steve, "textdisplay edit shop text page "));
        assertEquals(List.of("0", "1"), server.suggest(steve, "textdisplay edit shop text page 0 line "));
        assertEquals(List.of("Second"), server.suggest(steve, "textdisplay edit shop text page 0 line 1 set "));
    }

    @Test
    void onlyAdminsMayUseTheCommand() throws Exception {
        // Alex joins without operator status: the command is hidden from him, so typing it gets
        // the unknown-command error, no suggestions appear and nothing is saved.
        Player alex = server.join("Alex", false, at(0, 64, 0));
        type(alex, "textdisplay create stall");
        assertEquals("Unknown or incomplete command", lastMessage(alex));
        assertTrue(server.suggest(alex, "text").isEmpty());
        assertFalse(file("textdisplays.yml").contains("stall"));
    }
}
