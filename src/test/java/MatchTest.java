/*
 * Tests TennisGame's rules: a serve against an idle player through the running game loop, then
 * scoring, deuce, tie-breaks, service boxes, outs, double bounces, the net and strokes, in matches
 * whose frames the test steps itself. Private fields and methods are reached through Harness.
 * score[4] holds points, score[1] to score[3] the games of each set, score[5] sets won and
 * score[0] who serves, with column 0 the player and column 1 the CPU.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatchTest {
    /**
     * The net's z position; the net tests start the ball 100 short of it, on either side.
     */
    static final int NET = TennisGame.courtPositions[16][2];

    Harness h;
    TennisGame g;
    BallPhysics ball;

    /** Main menu, player select, Quick Game, Start: the match is on screen. */
    void startMatch() throws Exception {
        h = Harness.atMenu();
        h.go(Harness.FIRE, 13);
        h.go(Harness.FIRE, 3);
        h.go(Harness.FIRE, 12);
        g = h.match();
        ball = TennisGame.ball(g);
    }

    byte[][] score() throws Exception {
        return (byte[][]) Harness.get(g, "score");
    }

    int state() throws Exception {
        return ((Byte) Harness.get(g, "matchState")).intValue();
    }

    /** A match whose frames the test steps itself: the game loop waits on another screen. */
    void startSteppedMatch() throws Exception {
        startMatch();
        // With slot 6 current the game loop stops updating the match, so the test's own update
        // calls are its only frames; pausedTime passing 100 beyond its old value shows the loop
        // has run on the other screen.
        h.canvas.currentScreen = 6;
        long now = h.canvas.pausedTime;
        Harness.waitFor("the loop has left the match", () -> h.canvas.pausedTime > now + 100);
        fresh();
    }

    void point(int side) throws Exception {
        // updateScore takes a byte, so the side is passed as a Byte; reflection would reject an
        // Integer for that parameter.
        Harness.call(g, "updateScore", (byte) side);
    }

    void points(int side, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            point(side);
        }
    }

    /** One frame of the ball in play, from the given position and speeds. */
    void frame(int x, int y, int z, int speedY, int speedZ) throws Exception {
        // Every frame is forced to state 2, ball in play, whatever the last frame left, so update
        // judges only the placed ball.
        Harness.set(g, "matchState", (byte) 2);
        ball.position.set(x, y, z);
        ball.velocity.set(0, speedY, speedZ);
        g.update();
    }

    /** One frame in which the ball comes down on the court at x, z. */
    void bounce(int x, int z) throws Exception {
        frame(x, 50, z, -4096, 0);
    }

    /** One frame in which the ball, moving along z at the given speed, crosses from z. */
    void fly(int x, int y, int z, int speedZ) throws Exception {
        frame(x, y, z, 0, speedZ);
    }

    /** A new match score, with the ball in play. */
    void fresh() throws Exception {
        // initMatch resets the score, and state 2 follows because these tests score bounces during
        // play.
        g.initMatch();
        Harness.set(g, "matchState", (byte) 2);
    }

    void serve(int by, int side) throws Exception {
        fresh();
        Harness.set(g, "courtSide", (byte) side);
        TennisGame.setHitSide(g, (byte) by);
    }

    void assertPoints(String message, int player, int cpu) throws Exception {
        assertEquals(message + ": player's points", player, score()[4][0]);
        assertEquals(message + ": CPU's points", cpu, score()[4][1]);
    }

    @Test
    public void anIdlePlayerLosesTheCpuReturn() throws Exception {
        startMatch();
        // A faulted serve goes round again, up to eight tries.
        for (int tries = 0; ; tries++) {
            assertTrue("the serve keeps missing", tries < 8);
            Harness.waitFor("the player may serve", () -> state() == 0);
            int player = score()[4][0], cpu = score()[4][1];
            h.press(Harness.FIRE, () -> state() != 0);
            Harness.waitFor("the point ends", () -> state() == 3);
            // A nonzero serveNumber means play went past the serve, so the point was lost on a
            // return the idle player never met; zero means the serve was a fault.
            if (TennisGame.serveNumber(g) != 0) {
                assertEquals("the player's points stay", player, score()[4][0]);
                assertTrue("the CPU wins the point", score()[4][1] > cpu);
                break;
            }
            // a fault: the player serves again
            Harness.waitFor("the next point may start", () -> h.canvas.pausedTime > 1000);
            h.press(Harness.FIRE, () -> state() == 0);
        }
        assertSame("no alert replaced the match", h.canvas, h.tennis.display.getCurrent());
    }

    @Test
    public void pointsGamesSetsAndTheMatch() throws Exception {
        startSteppedMatch();
        point(0);
        assertPoints("15", 15, 0);
        point(0);
        assertPoints("30", 30, 0);
        point(0);
        assertPoints("40", 40, 0);
        point(0);
        assertPoints("game", 0, 0);
        assertEquals(1, score()[1][0]);
        assertEquals("the serve passes to the CPU", 1, score()[0][1]);

        // one set
        g.setsToWin = 1;
        // One set to win and the CPU at 5 games: four CPU points make 6-0, which ends the match in
        // state 6.
        fresh();
        score()[1][1] = 5;
        points(1, 4);
        assertEquals(6, state());
        assertEquals("CPU", g.winner);
        assertTrue(g.matchOver);

        // three sets: two are needed
        g.setsToWin = 3;
        fresh();
        score()[1][0] = 5;
        points(0, 4);
        assertEquals("set one", 1, score()[5][0]);
        assertEquals(2, state());
        score()[2][1] = 5;
        points(1, 4);
        assertEquals("set two", 1, score()[5][1]);
        assertEquals(2, state());
        score()[3][0] = 5;
        points(0, 4);
        assertEquals(6, state());
        assertEquals("Player", g.winner);
    }

    @Test
    public void deuceAndAdvantage() throws Exception {
        startSteppedMatch();
        // Three points each is deuce; the next point gives advantage, and the other side's point
        // returns the game to 40-40.
        points(0, 3);
        points(1, 3);
        assertEquals("Duece", Harness.get(g, "gameMessage"));
        point(0);
        assertEquals("Advantage Player", Harness.get(g, "scoreMessage"));
        point(1);
        assertPoints("back to deuce", 40, 40);
        // From deuce the CPU needs two points in a row: advantage, then the game.
        points(1, 2);
        assertPoints("game from advantage", 0, 0);
        assertEquals(1, score()[1][1]);
    }

    @Test
    public void tieBreakAtSixAll() throws Exception {
        startSteppedMatch();
        // At 5-5 the player's game makes 6-5, which is no set; the CPU's game makes 6-6 and starts
        // the tie-breaker.
        score()[1][0] = 5;
        score()[1][1] = 5;
        points(0, 4);
        assertEquals("6-5 is no set", 0, score()[5][0]);
        points(1, 4);
        assertEquals("Tie-breaker", Harness.get(g, "gameMessage"));
        // Six points each is 6-6; one point makes 7-6, short of a two-point lead, and the next
        // makes 8-6, which takes the set.
        points(0, 6);
        points(1, 6);
        point(0);
        assertEquals("7-6 is no set", 0, score()[5][0]);
        point(0);
        assertEquals("8-6 wins the set", 1, score()[5][0]);
        assertEquals(7, score()[1][0]);
        assertPoints("a new set", 0, 0);
    }

    @Test
    public void servesInAndOutOfTheBoxFromEachSide() throws Exception {
        startSteppedMatch();
        // service boxes: the player serves into the far half, the CPU into the near half
        int[][] inside = { { 1400, 6000 }, { 3100, 6000 } };
        int[][] insideNear = { { 3100, 3500 }, { 1400, 3500 } };
        for (int side = 0; side < 2; side++) {
            String on = " from court side " + side;
            serve(0, side);
            bounce(inside[side][0], inside[side][1]);
            assertEquals("a good serve is still in play" + on, 2, state());
            // A second bounce 500 further into the box, with no return, is an ace for the server.
            bounce(inside[side][0], inside[side][1] + 500);
            assertEquals("Ace" + on, "Ace", Harness.get(g, "pointMessage"));
            assertPoints("player's ace" + on, 15, 0);

            serve(0, side);
            bounce(inside[1 - side][0], inside[1 - side][1]);
            assertEquals("the wrong box" + on, "Fault", Harness.get(g, "pointMessage"));
            assertPoints("a fault scores nothing" + on, 0, 0);
            TennisGame.setHitSide(g, (byte) 0);
            // The second serve lands at z 8000, beyond the service line, which gives the CPU the
            // point.
            bounce(inside[side][0], 8000);
            assertEquals("past the service line" + on, "Double Fault", Harness.get(g, "pointMessage"));
            assertPoints("player's double fault" + on, 0, 15);

            serve(1, side);
            bounce(insideNear[side][0], insideNear[side][1]);
            assertEquals("a good CPU serve is still in play" + on, 2, state());
            bounce(insideNear[side][0], insideNear[side][1] - 500);
            assertEquals("Ace" + on, "Ace", Harness.get(g, "pointMessage"));
            assertPoints("CPU's ace" + on, 0, 15);

            serve(1, side);
            bounce(insideNear[1 - side][0], insideNear[1 - side][1]);
            assertEquals("Fault" + on, "Fault", Harness.get(g, "pointMessage"));
            TennisGame.setHitSide(g, (byte) 1);
            bounce(insideNear[1 - side][0], insideNear[1 - side][1]);
            assertEquals("Double Fault" + on, "Double Fault", Harness.get(g, "pointMessage"));
            assertPoints("CPU's double fault" + on, 15, 0);
        }
        assertSame("no alert replaced the match", h.canvas, h.tennis.display.getCurrent());
    }

    @Test
    public void rallyBallsOutTwiceBouncedAndInTheNet() throws Exception {
        startSteppedMatch();
        // resetRally makes the ball a rally ball rather than a serve, so an out or the net costs
        // the point instead of making a fault.
        TennisGame.resetRally(g);
        TennisGame.setHitSide(g, (byte) 0);
        bounce(4300, 6000);
        assertEquals("Out", Harness.get(g, "pointMessage"));
        assertPoints("the player's ball out", 0, 15);

        fresh();
        TennisGame.resetRally(g);
        TennisGame.setHitSide(g, (byte) 1);
        bounce(2000, -600);
        assertEquals("Out", Harness.get(g, "pointMessage"));
        assertPoints("the CPU's ball out", 15, 0);

        fresh();
        TennisGame.resetRally(g);
        TennisGame.setHitSide(g, (byte) 0);
        // A ball landing at z 8000 stays in play; a second bounce on that side, with no return,
        // gives the player the point.
        bounce(2000, 8000);
        assertEquals("a ball in is still in play", 2, state());
        bounce(2000, 8500);
        assertPoints("a second bounce on the CPU's side", 15, 0);

        fresh();
        TennisGame.resetRally(g);
        // Low at 200 and heading to higher z from 100 short of the net, the ball meets the net.
        fly(2000, 200, NET - 100, 4096);
        assertPoints("the player's ball in the net", 0, 15);

        fresh();
        TennisGame.resetRally(g);
        fly(2000, 200, NET + 100, -4096);
        assertPoints("the CPU's ball in the net", 15, 0);

        fresh();
        // Without resetRally the ball still counts as a serve, so the net makes it a fault.
        fly(2000, 200, NET - 100, 4096);
        assertEquals("a serve in the net", "Fault", Harness.get(g, "pointMessage"));
        assertSame("no alert replaced the match", h.canvas, h.tennis.display.getCurrent());
    }

    @Test
    public void aSwingThatMeetsTheBallSendsItBack() throws Exception {
        startSteppedMatch();
        TennisGame.setHitSide(g, (byte) 1);
        TennisGame.playerAnimations(g).setSelectedIndex(1);
        // The CPU struck last, so the player must return the ball; frame 0 of stroke 1 misses a
        // ball 200 to the player's low-x side at height 600.
        g.playerFrame = 0;
        fly(g.players[0].position.x - 200, 600, 300, -4096);
        assertTrue("without a swing the ball goes by", ball.velocity.z < 0);

        TennisGame.setHitSide(g, (byte) 1);
        g.playerFrame = 1;
        fly(g.players[0].position.x - 200, 600, 300, -4096);
        assertTrue("the swing sends the ball back", ball.velocity.z > 0);
        assertEquals("the player struck last", 0, TennisGame.hitSide(g));
        assertFalse("the ball is no longer a serve", TennisGame.serveNumber(g) == 0);

        PlayerStats cpu = g.players[TennisGame.opponentIndex(g)];
        // CPU stroke 3 at frame 1 returns a ball 450 in front of it at height 1500.
        TennisGame.opponentAnimations(g).setSelectedIndex(3);
        g.opponentFrame = 1;
        fly(2000, 1500, cpu.position.z - 450, 4096);
        assertTrue("the CPU's smash sends the ball back", ball.velocity.z < 0);
        assertEquals("the CPU struck last", 1, TennisGame.hitSide(g));
        assertEquals("the aim for a cosine in the table", 60, FixedMath.acos(2048));
    }

    @Test
    public void theCpuReadiesTheStrokeForTheSideTheBallComesTo() throws Exception {
        startSteppedMatch();
        PlayerStats cpu = g.players[TennisGame.opponentIndex(g)];
        TennisGame.opponentAnimations(g).setSelectedIndex(1);
        g.opponentFrame = 0;
        // The ball is 300 to the CPU's low-x side and 1000 in front of it, coming at z speed 4096;
        // one updateOpponent call must switch stroke 1 to stroke 2.
        ball.position.set(cpu.position.x - 300, 600, cpu.position.z - 1000);
        ball.velocity.set(0, 0, 4096);
        Harness.call(g, "updateOpponent");
        assertEquals("stroke 2 for its low-x side", 2, TennisGame.opponentAnimations(g).getSelectedIndex());
    }
}
