// Represents a general application error.
public class GameException extends Exception {

    // Constructs a new game exception with the specified detail message.
    //
    // @param message the detail message. The detail message is saved for later retrieval by the getMessage method.
    public GameException( String message ) {
        // A checked exception, so callers must catch or declare it.
        super( message );
    }
}
