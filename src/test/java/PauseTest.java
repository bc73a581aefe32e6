/*
 * Plays a match and checks pausing. Hiding the canvas behind a Form pauses it and leaves the
 * hidden time out of pausedTime, and LEFT_SOFT toggles the pause. RIGHT_SOFT pauses and opens a
 * six-item in-match menu whose first item resumes with the score kept and whose next item ends the
 * match with a fresh score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest {

    @Test
    public void softKeysPauseResumeAndOpenTheInMatchMenu() throws Exception {
        Harness h = Harness.atMenu();
        TennisGame g = h.match();
        MainMenuScreen menu = (MainMenuScreen) h.canvas.screens[2];
        h.go(Harness.FIRE, 13);
        h.go(Harness.FIRE, 3);
        h.go(Harness.FIRE, 12);
        // hidden, as by a call: the match pauses, and the hidden span is not counted
        h.tennis.display.setCurrent(new Form(""));
        Harness.waitFor("the hidden match pauses", () -> h.canvas.isPaused());
        long counted = h.canvas.pausedTime;
        Thread.sleep(4000);
        long shown = System.currentTimeMillis();
        h.tennis.display.setCurrent(h.canvas);
        h.press(Harness.LEFT_SOFT, () -> !h.canvas.isPaused());
        Harness.waitFor("a frame is counted", () -> h.canvas.pausedTime > counted);
        long next = h.canvas.pausedTime;
        Harness.waitFor("another frame is counted", () -> h.canvas.pausedTime > next);
        // Four seconds passed while the canvas was hidden; had they been counted, the growth would
        // exceed the shown time plus the 2000 ms margin.
        assertTrue("only the shown time counts", h.canvas.pausedTime - counted < System.currentTimeMillis() - shown + 2000);

        h.press(Harness.LEFT_SOFT, () -> h.canvas.isPaused());
        h.press(Harness.LEFT_SOFT, () -> !h.canvas.isPaused());
        byte[][] score = (byte[][]) Harness.get(g, "score");
        // Two games for the player mark the score, so resuming and ending the match can be told
        // apart.
        score[1][0] = 2;

        h.press(Harness.RIGHT_SOFT, () -> h.canvas.isPaused());
        h.go(Harness.RIGHT_SOFT, 2);
        assertTrue(h.canvas.isPaused());
        h.tap(Harness.UP);
        assertEquals("the in-match list has six items", 5, menu.selected);
        // DOWN from the last item wraps to item 0, Resume Game.
        h.tap(Harness.DOWN);
        h.go(Harness.FIRE, 12);
        assertFalse("Resume Game plays on", h.canvas.isPaused());
        assertEquals("the score is kept", 2, score[1][0]);

        h.press(Harness.RIGHT_SOFT, () -> h.canvas.isPaused());
        h.go(Harness.RIGHT_SOFT, 2);
        h.tap(Harness.DOWN);
        h.press(Harness.FIRE, () -> !h.canvas.isPaused());
        assertEquals("End Game starts a fresh score", 0, score[1][0]);
    }
}
