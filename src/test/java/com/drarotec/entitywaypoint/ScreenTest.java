/*
 * Drives the mod's config screen through Main.act lines and checks the open screen, the recorded
 * frame and the config file. Each test first resets the one shared client with Game.leave or
 * Game.newWorld, since the screen, the world and the config carry over from test to test. A frame
 * lists the "x,y text" lines drawn after the last action.
 */
package com.drarotec.entitywaypoint;

import static com.drarotec.entitywaypoint.Game.COW;
import static com.drarotec.entitywaypoint.Game.ZOMBIE;
import static com.drarotec.entitywaypoint.Game.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarotec.entitywaypoint.gui.ConfigScreen;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** The screen is 427 x 240; the first row's header is at 113..313 x 50..70, Save at 153,210, Cancel at 273,210. */
class ScreenTest {
    private static final Minecraft MC = Minecraft.getInstance();

    @Test
    void keyOOpensTheScreenInAWorldOnly() {
        // With no world, pressing O must leave the screen closed.
        Game.leave();
        act("key o");
        assertNull(MC.screen);
        Game.newWorld(ZOMBIE);
        act("key o");
        // Centred text is recorded at its centre, so 213 is 427 / 2 rounded down.
        assertTrue(act("screen").startsWith("213,20 EntityWaypoint Config\n213,56 ▼ Zombie\n328,56 +\n"));
    }

    @Test
    void theModsListOpensTheScreen() {
        Game.newWorld(ZOMBIE);
        act("mods");
        assertTrue(MC.screen instanceof ConfigScreen);
    }

    @Test
    void editedRowsAreSavedAndUsed() throws IOException {
        Game.newWorld();
        // Backspace after typing Zedd leaves Zed, the name the saved file must hold; the last
        // click is Save.
        act("key o", "click 213 60", "click 210 100", "type minecraft:zombie", "click 210 125", "type Zedd", "key backspace",
                "click 210 150", "type Z", "click 240 175", "scroll -2", "click 210 160", "scroll -4", "click 250 140",
                "scroll 5", "click 328 60", "click 153 210");
        assertNull(MC.screen);
        // Whitespace is stripped so the check ignores how the file is formatted.
        assertEquals("{\"entries\":[{\"entityId\":\"minecraft:zombie\",\"waypointName\":\"Zed\",\"symbol\":\"Z\",\"color\":\"DARK_GREEN\",\"autoremove\":true}]}",
                Files.readString(Game.CONFIG).replaceAll("\\s", ""));
        act("spawn zombie 1 2 3");
        assertEquals("Zed [Z] DARK_GREEN 1 2 3\n", act("waypoints"));
    }

    @Test
    void rowsOpenOneAtATimeAndMinusRemovesARowButNotTheLast() {
        Game.newWorld(ZOMBIE, COW);
        String frame = act("key o", "click 213 60", "click 213 230", "screen");
        assertTrue(frame.contains("▼ Zombie") && frame.contains("▲ Cow"));
        frame = act("click 328 85", "screen");
        // The click at 328,85 must remove the Cow row, and with one row left no " -" label may be
        // drawn.
        assertFalse(frame.contains("Cow") || frame.contains(" -\n"));
    }

    @Test
    void cancelLeavesTheFileAsItWas() throws IOException {
        Game.newWorld(ZOMBIE);
        String before = Files.readString(Game.CONFIG);
        act("key o", "click 213 60", "click 210 100", "type x", "click 273 210");
        assertNull(MC.screen);
        assertEquals(before, Files.readString(Game.CONFIG));
    }

    @Test
    void scrollingStaysWithinItsBounds() {
        Game.newWorld(ZOMBIE);
        // This click also sets the mouse position that the later scrolls use.
        String top = act("key o", "click 213 60", "click 210 200", "screen");
        // Scrolling up at the top and down past the bottom, where Brown shows, must change
        // nothing.
        assertEquals(top, act("scroll 3", "screen"));
        String bottom = act("scroll -100", "screen");
        assertNotEquals(top, bottom);
        assertTrue(bottom.contains("Brown"));
        assertEquals(bottom, act("scroll -1", "screen"));
    }
}
