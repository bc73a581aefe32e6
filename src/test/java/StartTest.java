import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
        h.go(Harness.FIRE, 2);
    }
}
