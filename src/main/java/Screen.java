import javax.microedition.lcdui.Graphics;

// The interface for classes that can be managed as a screen in this game.
public interface Screen {
    
    // Renders this screen.
    //
    // @param   g the graphics context to use for rendering
    void render( Graphics g );
    
    // Updates the state of this screen.
    void update( );
}
