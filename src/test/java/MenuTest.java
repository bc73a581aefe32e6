/*
 * Checks the main menu's five items. UP and DOWN wrap at both ends, items 1, 2 and 3 open slots
 * 11, 6 and 7, and RIGHT_SOFT returns from each of these to slot 2 and from the menu to slot 1;
 * the credits screen's pages are stepped too.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest {

    @Test
    public void upAndDownWrapAndEachItemOpensItsScreen() throws Exception {
        Harness h = Harness.atMenu();
        MainMenuScreen menu = (MainMenuScreen) h.canvas.screens[2];
        h.tap(Harness.UP);
        assertEquals("up from the first item wraps to Exit", 4, menu.selected);
        h.tap(Harness.DOWN);
        assertEquals("down from Exit wraps to the first item", 0, menu.selected);

        h.tap(Harness.DOWN);
        // The selection stays where it was after a return, so each DOWN moves on to the next item.
        h.go(Harness.FIRE, 11);
        h.go(Harness.RIGHT_SOFT, 2);
        h.tap(Harness.DOWN);
        h.go(Harness.FIRE, 6);
        h.go(Harness.RIGHT_SOFT, 2);
        h.tap(Harness.DOWN);
        h.go(Harness.FIRE, 7);
        h.go(Harness.RIGHT_SOFT, 2);
        h.go(Harness.RIGHT_SOFT, 1);
    }

    @Test
    public void aboutStepsToTheCreditPagesAndBack() throws Exception {
        Harness h = Harness.atMenu();
        CreditsScreen about = (CreditsScreen) h.canvas.screens[7];
        h.tap(Harness.UP);
        h.tap(Harness.UP);
        h.go(Harness.FIRE, 7);
        for (int i = 0; i < 10; i++) {
            h.tap(Harness.DOWN);
        }
        assertEquals("the first credit page", 10, about.creditPage);
        h.tap(Harness.UP);
        assertEquals("up from the first credit page is the copyright page", 0, about.creditPage);
        h.go(Harness.RIGHT_SOFT, 2);
    }
}
