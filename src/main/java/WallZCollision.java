/**
 * Signals a Z wall hit from BallPhysics.checkCollisions, after the ball is moved back inside.
 */
class WallZCollision extends Throwable {

    private final TennisGame game;

    public WallZCollision(TennisGame gameRef) {
        super("Collision wall Z");
        this.game = gameRef;
    }
}
