/*
 * Walks the menu to Settings, lowers the sound volume, then chooses Exit and checks that the
 * MIDlet is destroyed, that its volumes are stored and that the canvas's game loop stops.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidletAndSavesTheSettings() throws Exception {
        Harness h = Harness.atMenu();
        h.tap(Harness.DOWN);
        h.go(Harness.FIRE, 11);
        h.tap(Harness.LEFT);
        h.go(Harness.RIGHT_SOFT, 2);
        // The menu keeps item 1 selected after Settings, so UP twice goes to 0 and then wraps to
        // 4, the Exit item, which leads to slot 8.
        h.tap(Harness.UP);
        h.tap(Harness.UP);
        h.go(Harness.FIRE, 8);
        Harness.waitFor("MicroEmulator sees the MIDlet destroyed", () -> MIDletBridge.getMIDletContext(h.tennis) == null);
        byte[] stored = MIDletBridge.getRecordStoreManager().openRecordStore("Settings", false).getRecord(1);
        assertArrayEquals(new byte[] { 90, 100, 1 }, stored);
        Field loop = BaseCanvas.class.getDeclaredField("gameThread");
        loop.setAccessible(true);
        Thread thread = (Thread) loop.get(h.canvas);
        thread.join(Harness.LIMIT);
        assertFalse("the game loop ends with the MIDlet", thread.isAlive());
    }
}
