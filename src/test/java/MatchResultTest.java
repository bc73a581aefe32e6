/*
 * Plays two matches in a row from the menu and, in each, forces a one-set match point for the CPU.
 * It then checks that the result screen's tick count starts below 45, that the screen runs its own
 * timer thread past 45 ticks, and that the menu then returns.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatchResultTest {

    @Test
    public void eachMatchKeepsItsResultScreenUntilTheTimerEnds() throws Exception {
        Harness h = Harness.atMenu();
        TennisGame g = h.match();
        for (int match = 1; match <= 2; match++) {
            h.go(Harness.FIRE, 13);
            h.go(Harness.FIRE, 3);
            h.go(Harness.FIRE, 12);
            // match point for the CPU, on its serve: the idle player loses it
            byte[][] score = (byte[][]) Harness.get(g, "score");
            // One set to win, with the CPU at 5 games and 40 points on its own serve: the next
            // point it wins ends the match.
            g.setsToWin = 1;
            score[1][1] = 5;
            score[4][1] = 40;
            score[0][1] = 1;
            score[0][0] = 0;
            Harness.waitFor("the match ends", () -> g.matchOver);
            long shown = System.currentTimeMillis();
            assertTrue("match " + match + " starts its result timer afresh", g.endTicks < 45);
            assertEquals("CPU", g.winner);
            Harness.waitFor("the result timer starts", () -> g.gameThread != null);
            Thread timer = g.gameThread;
            Harness.waitFor("the menu returns", () -> h.canvas.currentScreen == 2);
            assertTrue("match " + match + " kept its result screen up", g.endTicks > 45);
            // 46 ticks at 50 ms is 2300 ms, so at least 2000 ms must have passed.
            assertTrue("the timer's 46 ticks of 50 ms", System.currentTimeMillis() - shown >= 2000);
            timer.join(Harness.LIMIT);
            assertFalse("the result timer ends", timer.isAlive());
        }
    }
}
