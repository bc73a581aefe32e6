/**
 * Signals an X wall hit from BallPhysics.checkCollisions, after the ball is moved back inside.
 */
class WallXCollision extends Throwable {

    private final TennisGame game;

    public WallXCollision(TennisGame gameRef) {
        super("Collision wall X");
        this.game = gameRef;
    }
}
