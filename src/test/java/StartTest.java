/*
 * Starts the MIDlet and checks three things. Loading fills the screen slots and frees slot 0, the
 * title is a SplashScreen that draws some pure white pixel as its prompt, and FIRE then opens the
 * menu in slot 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    @Test
    public void loaderBuildsTheScreensThenTitleThenMenuOnAKey() throws Exception {
        Harness h = new Harness("memory");
        assertNull("the loading screen lets itself go", h.canvas.screens[0]);
        for (int slot : new int[] { 1, 2, 3, 5, 6, 7, 8, 11, 12, 13 }) {
            assertEquals("slot " + slot, true, h.canvas.screens[slot] != null);
        }
        assertEquals(SplashScreen.class, h.canvas.screens[1].getClass());
        Image title = Harness.shot(h.canvas.screens[1]);
        boolean prompt = false;
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 240; x++) {
                prompt |= Harness.pixel(title, x, y) == 0xffffff;
            }
        }
        assertTrue("the title shows its prompt", prompt);
        h.go(Harness.FIRE, 2);
    }
}
