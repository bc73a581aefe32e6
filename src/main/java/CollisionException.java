// Thrown on a collision with the net
class CollisionException extends Throwable {

    // The game in which the collision happened
    private final TennisGame shape;

    // Constructs a new collision exception
    // @param shape the game in which the collision happened
    public CollisionException( TennisGame shape ) {
        // Extends Throwable rather than Exception, so catch (Exception) blocks let it through.
        super( "Collision net" );

        this.shape = shape;
    }
    
}
