/*
 * Opens player select twice, flips the outfit with RIGHT and checks that the match keeps the
 * choice and the name; the pixel at 130, 115 is sampled from the drawn player and must match
 * across both outfits.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerSelectTest {

    @Test
    public void startGameLeadsToTheChoiceThatTheMatchShows() throws Exception {
        Harness h = Harness.atMenu();
        PlayerSelectScreen select = (PlayerSelectScreen) h.canvas.screens[13];
        h.go(Harness.FIRE, 13);
        h.go(Harness.RIGHT_SOFT, 2);
        h.go(Harness.FIRE, 13);
        int player = Harness.pixel(Harness.shot(select), 130, 115);
        h.tap(Harness.RIGHT);
        assertEquals("right flips the outfit", 1, select.selectedPlayer);
        assertEquals("the second outfit shows the player too", player, Harness.pixel(Harness.shot(select), 130, 115));
        h.go(Harness.FIRE, 3);
        h.go(Harness.FIRE, 12);
        assertEquals("the scoreboard's outfit", 1, ((PlayerSelectScreen) h.canvas.screens[13]).selectedPlayer);
        assertEquals(select.selectedName, h.match().playerNames[0]);
    }
}
