/*
 * Checks the quick game screen. Its court row is drawn with its own label, and LEFT and RIGHT wrap
 * difficulty, sets to win and surface. The next match plays with the chosen values and paints its
 * background in the chosen surface's colour.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class QuickGameTest {

    @Test
    public void leftAndRightWrapTheOptionsThatTheMatchPlays() throws Exception {
        Harness h = Harness.atMenu();
        TennisGame g = h.match();
        h.go(Harness.FIRE, 13);
        h.go(Harness.FIRE, 3);
        // per setting, a box with a yellow label, then a box with its value; the court row's label
        // box is the fifth, and its yellow text differs from the first's
        Image options = Harness.shot(h.canvas.screens[3]);
        // Each row's box is the small bold font's height plus 8; the first box starts 12 + the
        // medium bold font's height + 4 down.
        int box = ScreenBase.smallBoldFont.getHeight() + 8;
        int first = 12 + ScreenBase.mediumBoldFont.getHeight() + 4;
        boolean same = true;
        for (int y = 1; y < box; y++) {
            for (int x = 0; x < 240; x++) {
                // Compares, pixel by pixel, whether each is yellow in the first box and in the
                // fifth, which starts 4 boxes lower; any mismatch means the label texts differ.
                same &= (Harness.pixel(options, x, first + y) == 0xffff00) == (Harness.pixel(options, x, first + 4 * box + y) == 0xffff00);
            }
        }
        assertFalse("the court row has its own label", same);
        assertEquals("Normal", 1, g.difficulty);
        h.tap(Harness.LEFT);
        h.tap(Harness.LEFT);
        assertEquals("left from Easy wraps to Hard", 2, g.difficulty);
        h.tap(Harness.RIGHT);
        assertEquals("right from Hard wraps to Easy", 0, g.difficulty);

        h.tap(Harness.DOWN);
        // Sets to win alternates between 3 and 1 in either direction, so the last LEFT leaves 1.
        assertEquals(3, g.setsToWin);
        h.tap(Harness.RIGHT);
        assertEquals(1, g.setsToWin);
        h.tap(Harness.LEFT);
        assertEquals(3, g.setsToWin);
        h.tap(Harness.LEFT);

        h.tap(Harness.DOWN);
        assertEquals("Red Clay", 2, g.surfaceIndex);
        h.tap(Harness.RIGHT);
        // Surfaces wrap through four: Red Clay is 2, Green Clay 3, then back to Grass at 0.
        h.tap(Harness.RIGHT);
        assertEquals("right from Green Clay wraps to Grass", 0, g.surfaceIndex);
        h.tap(Harness.LEFT);
        h.tap(Harness.LEFT);
        assertEquals("Red Clay", 2, g.surfaceIndex);
        h.tap(Harness.LEFT);
        assertEquals("Hard", 1, g.surfaceIndex);

        h.go(Harness.RIGHT_SOFT, 2);
        h.go(Harness.FIRE, 13);
        h.go(Harness.FIRE, 3);
        h.go(Harness.FIRE, 12);
        assertEquals(0, g.difficulty);
        assertEquals(1, g.setsToWin);
        assertEquals(1, g.surfaceIndex);
        int background = Harness.pixel((Image) Harness.get(g, "backgroundImage"), 10, 10);
        int hard = ((int[]) Harness.get(g, "surfaceColors"))[1];
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue("the hard court's background", Math.abs((background >> shift & 255) - (hard >> shift & 255)) < 8);
        }
    }
}
