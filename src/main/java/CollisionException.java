// Thrown on a collision with the net
class CollisionException extends Throwable {

    // The game in which the collision happened
    private final TennisGame game;

    // Constructs a new collision exception
    // @param game the game in which the collision happened
    public CollisionException( TennisGame game ) {
        // Extends Throwable rather than Exception, so catch (Exception) blocks let it through.
        super( "Collision net" );

        this.game = game;
    }
    
}
