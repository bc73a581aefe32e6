import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The base canvas that runs the game loop and tracks key states.
public abstract class BaseCanvas extends Canvas implements Runnable {
    
    // The screen width and height, in pixels
    protected int screenWidth, screenHeight;
    
    // The time that the game was started, in milliseconds.
    protected long startTime;
    
    // The time that the last frame was rendered
    protected long lastTickTime;
    
    // The number of milliseconds the game has run while not paused
    protected volatile long pausedTime;
    
    // The frame delay
    private int frameDelay;
    
    /**
     * Created in the constructor and started by start(); calling start() twice throws
     * IllegalThreadStateException.
     */
    private Thread gameThread;
    
    // Whether the canvas is still running
    private volatile boolean isRunning;
    
    // Whether the game is paused
    private boolean isPaused = false;
    
    // The key states
    private boolean isAnyKeyHeld = false;
    
    /**
     * Slots 0 to 9 are digit keys, 12 to 16 are UP, DOWN, LEFT, RIGHT and FIRE, and 17 and 18 are
     * the left and right soft keys.
     */
    private boolean keyStates[] = { false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false };
    
    // The screen size as text
    String sizeText = "";
    
    public BaseCanvas() {
        // Size is fixed at 240 by 320 instead of being read from the device; every layout method
        // relies on these values.
        setupFullScreen( this );
        gameThread = new Thread(this);
    }

    public void setupFullScreen( Canvas canvas ) {
        canvas.setFullScreenMode(true);
        screenWidth = 240;
        screenHeight = 320;
        sizeText = screenWidth + "x" + screenHeight;
        sizeText = "240x320";
    }
    
    // Sets the time to wait between animation frames.
    //
    // @param delay the number of milliseconds to wait between drawing frames
    public final void setFrameDelay( int delay ) {
        this.frameDelay = delay;
    }
    
    public final void keyPressed( int keyCode ) {
        // Set for every key, even one that maps to no slot, so isAnyKeyHeld also reacts to
        // unmapped keys.
        isAnyKeyHeld = true;
        switch ( keyCode ) {
            default:
                // Digits are checked first, so keys 2, 4, 6 and 8 set their digit slot even where
                // getGameAction would map them to a direction. Screens therefore test both slots.
                if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
                {
                    keyStates[keyCode - Canvas.KEY_NUM0] = true;
                    return;
                }
                switch (getGameAction(keyCode))
                {
                    case Canvas.DOWN:
                    {
                        keyStates[13] = true;
                        return;
                    }

                    case Canvas.UP:
                    {
                        keyStates[12] = true;
                        return;
                    }

                    case Canvas.LEFT:
                    {
                        keyStates[14] = true;
                        return;
                    }

                    case Canvas.RIGHT:
                    {
                        keyStates[15] = true;
                        return;
                    }

                    case Canvas.FIRE:
                    {
                        keyStates[16] = true;
                        return;
                    }
                }
                // Reached only by keys that are neither digits nor game actions.
                System.out.println( "kercode=====" + keyCode );
                // left soft key
                if ( keyCode == -6 || keyCode == -21 || keyCode == 21)
                {
                    // Soft key codes differ between handsets, so -6, -21 and 21 all count as left
                    // and -7, -22 and 22 as right.
                    keyStates[17] = true;
                    return;
                }
                // right soft key
                if ( keyCode == -7 ||  keyCode == -22 || keyCode == 22 )
                {
                    keyStates[18] = true;
                    return;
                }
                break;
        }
    }
        
    
    public final void keyRepeated( int keyCode ) {
        try
        {
            // Repeats mark the same slots as keyPressed; keep both mappings identical.
            isAnyKeyHeld = true;
            switch (keyCode) {
                default:
                    if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
                    {
                        keyStates[keyCode - Canvas.KEY_NUM0] = true;
                        return;
                    }
                    switch (getGameAction(keyCode))
                    {
                        case Canvas.DOWN:
                        {
                            keyStates[13] = true;
                            return;
                        }

                        case Canvas.UP:
                        {
                            keyStates[12] = true;
                            return;
                        }

                        case Canvas.LEFT:
                        {
                            keyStates[14] = true;
                            return;
                        }

                        case Canvas.RIGHT:
                        {
                            keyStates[15] = true;
                            return;
                        }

                        case Canvas.FIRE:
                        {
                            keyStates[16] = true;
                            return;
                        }
                    }
                    System.out.println( "kercode=====" + keyCode );
                    // left soft key
                    if ( keyCode == -6 || keyCode == -21 || keyCode == 21)
                    {
                        keyStates[17] = true;
                        return;
                    }
                    // right soft key
                    if ( keyCode == -7 ||  keyCode == -22 || keyCode == 22 )
                    {
                        keyStates[18] = true;
                        return;
                    }
                    break;
            }
        }
        
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    public final void keyReleased( int keyCode ) {
        switch (keyCode) {
            default:
                if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
                {
                    keyStates[keyCode - Canvas.KEY_NUM0] = false;
                }
                else
                {
                    switch (getGameAction(keyCode))
                    {
                        case Canvas.DOWN:
                        {
                            keyStates[13] = false;
                            break;
                        }

                        case Canvas.UP:
                        {
                            keyStates[12] = false;
                            break;
                        }

                        case Canvas.LEFT:
                        {
                            keyStates[14] = false;
                            break;
                        }

                        case Canvas.RIGHT:
                        {
                            keyStates[15] = false;
                            break;
                        }

                        case Canvas.FIRE:
                        {
                            keyStates[16] = false;
                            break;
                        }

                        default:
                        {
                            // left soft key
                            if ( keyCode == -6 || keyCode == -21  || keyCode == 21)
                            {
                                keyStates[17] = false;
                            }
                            // right soft key
                            else if ( keyCode == -7 ||  keyCode == -22 || keyCode == 22 )
                            {
                                keyStates[18] = false;
                            }
                            break;
                        }
                    }
                }
                // isAnyKeyHeld is cleared only when no slot is still set after this release.
                for ( int i = 0; i < keyStates.length; ++i ) {
                    if ( keyStates[ i ] ) {
                        return;
                    }
                }
                isAnyKeyHeld = false;
                return;
        }
    }
    
    // Determines if the specified button is pressed
    //
    // @param   button the button to query for pressed state
    // @return  whether the specified button is pressed
    public final boolean isButtonHeld( byte button ) {
        // Both flags must be set. After releaseKey or clearKeyHeld every button reads as not held
        // until the next press, even if its slot is still true.
        if ( isAnyKeyHeld && keyStates[ button ] ) {
            return true;
        }
        return false;
    }
    
    // Determines if any button is pressed
    //
    // @return  whether any button is pressed
    public final boolean isAnyKeyHeld( ) {
        if ( isAnyKeyHeld ) {
            return true;
        }
        return false;
    }
    
    /**
     * Also clears the global flag, so other keys still down stop counting as held.
     */
    public final void releaseKey( int key ) {
        isAnyKeyHeld = false;
        keyStates[ key ] = false;
    }

    public final void clearKeyHeld(  ) {
            isAnyKeyHeld = false;
    }
    
    // Starts the game loop thread.
    public final void start( ) {
        isRunning = true;
        gameThread.start();
    }
    
    // Ends the game loop after the current frame; onStop then runs on the loop thread.
    public final void stop( ) {
        isRunning = false;
    }
    
    // Called when the canvas is hidden.
    protected void hideNotify( ) {
        setPaused( true);
    }
    
    // Sets whether the game is paused.
    //
    // @param paused whether the game is paused
    public final void setPaused( boolean paused) {
        isPaused = paused;
    }
    
    // Gets whether the game is paused
    //
    // @return whether the game is paused
    public final boolean isPaused( ) {
        return isPaused;
    }
    
    // The game loop thread.  This method continuously draws the screen
    // and checks for user input.
    public final void run( ) {
        try {
            while ( isRunning ) {
                // While paused, lastTickTime follows the clock so the paused span is not added
                // later.
                if ( isPaused ) {
                    lastTickTime = System.currentTimeMillis( );
                } else {
                    long delta = System.currentTimeMillis( ) - lastTickTime;
                    pausedTime += delta;
                    // lastTickTime moves to the time just read. Example: with lastTickTime 1000, a
                    // tick at 1050 adds 50 and sets lastTickTime to 1050.
                    lastTickTime += delta;
                }
                tick( );
                // repaint only requests a paint; render runs later on the UI thread, so it may
                // overlap the next update.
                repaint( );
                // frameDelay is 0 until setFrameDelay is called.
                Thread.sleep( frameDelay );
            }
            isRunning = false;
            onStop( );
        } catch ( Exception ex ) {
            ex.printStackTrace( );
        }
    }
    
    // Runs one update and reports any exception it throws.
    protected final void tick( ) {
        try {
            // Exceptions from update are printed and the loop keeps going. Other Throwables, such
            // as CollisionException, end the thread.
            update( );
        } catch ( Exception ex ) {
            ex.printStackTrace( );
        }
    }
    
    public void paint(Graphics g) {
        try {
            try {
                
                // A failing render is printed so later frames still paint.
                render( g );
                
            } catch ( Exception ex ) {
                ex.printStackTrace( );
            }
        } catch ( Exception ex ) {
            ex.printStackTrace( );
        }
    }
    
    // Handles any user input and increments the game state.  This method is called once per frame.
    protected abstract void update( );
    
    // Renders the current game graphics.
    // @param   g the graphics context to use
    protected abstract void render( Graphics g );
    
    // Called when the game loop ends.
    protected abstract void onStop( );
    
}
