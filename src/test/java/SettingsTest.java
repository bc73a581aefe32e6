/*
 * Checks the settings screen's volumes. Changes made over a file-backed record store come back on
 * a second start of the MIDlet, and stepping past either end stops at 0 and 100.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SettingsTest {

    @Test
    public void volumesChangedOnTheScreenAreLoadedAtTheNextStart() throws Exception {
        File home = Files.createTempDirectory("tennis-home").toFile();
        // Runs with user.home set to a new temporary directory, under which the first start
        // expects sound at 100.
        System.setProperty("user.home", home.getPath());
        Harness h = new Harness("file");
        h.go(Harness.FIRE, 2);
        h.tap(Harness.DOWN);
        h.go(Harness.FIRE, 11);
        SettingsScreen settings = (SettingsScreen) h.canvas.screens[11];
        assertEquals("the first start's sound volume", 100, settings.soundVolume);
        h.tap(Harness.LEFT);
        h.tap(Harness.DOWN);
        // Each LEFT lowers a volume by 10: sound goes from 100 to 90, then music two steps to 80.
        h.tap(Harness.LEFT);
        h.tap(Harness.LEFT);
        h.go(Harness.RIGHT_SOFT, 2);
        // The first MIDlet is destroyed before a second start over the same file store.
        MIDletBridge.getMIDletAccess(h.tennis).destroyApp(true);

        Harness again = new Harness("file");
        settings = (SettingsScreen) again.canvas.screens[11];
        assertEquals(90, settings.soundVolume);
        assertEquals(80, settings.musicVolume);
    }

    @Test
    public void volumesStayWithinZeroAndOneHundred() throws Exception {
        Harness h = Harness.atMenu();
        SettingsScreen settings = (SettingsScreen) h.canvas.screens[11];
        h.tap(Harness.DOWN);
        h.go(Harness.FIRE, 11);
        for (int row = 0; row < 2; row++) {
            h.tap(Harness.RIGHT);
            // Eleven steps of 10 from at most 100 would reach -10 without a floor at 0; UP then
            // moves to the other volume row.
            for (int i = 0; i < 11; i++) {
                h.tap(Harness.LEFT);
            }
            h.tap(Harness.UP);
        }
        assertEquals(0, settings.soundVolume);
        assertEquals(0, settings.musicVolume);
        for (int row = 0; row < 2; row++) {
            for (int i = 0; i < 11; i++) {
                h.tap(Harness.RIGHT);
            }
            h.tap(Harness.DOWN);
        }
        assertEquals(100, settings.soundVolume);
        assertEquals(100, settings.musicVolume);
    }
}
