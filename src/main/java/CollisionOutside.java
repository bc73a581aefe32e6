/**
 * Signals that a ground bounce landed outside the allowed court box.
 */
class CollisionOutside extends Throwable {

    private final TennisGame game;

    public CollisionOutside(TennisGame gameRef) {
        super("Collision outside");
        this.game = gameRef;
    }
}
