import javax.microedition.lcdui.Graphics;

// Shows the game controls.
public class HelpScreen extends ScreenBase {

    // A reference to the game canvas
    GameCanvas game;

    // The current page number
    byte page;

    // The currently selected scroll index
    byte scrollIndex;

    // The help screen title
    String title = "TENNIS ";

    // The help screen subtitle
    String subtitle = " ";

    // The strings to display
    String[][] helpLines = {
        { "Controls", "", "UP/2 - Increase Speed", "DOWN/8 - Decrease Speed", "LEFT/4 - Angle Shot", "RIGHT/6 - Angle Shot",
             "Fire/5/Call - Play Shot"} };   

    // A divisor for x offsets
    int columnDivisor;

    // The right margin for the back button
    int backMarginX;

    // The bottom margin for the back button
    int backMarginY;

    // The y location of the bottom of the scrollable listings
    int listBottom;

    // The y location of the top of the scrollable listings
    int listY;

    // The y location of the title
    int titleY;

    // The y location of the subtitle
    int subtitleY;

    // The y location of the heading
    int headingY;

     HelpScreen( GameCanvas game ) {
        this.game = game;

        resetScroll( );
        layout();
    }
    /**
     * Also called when leaving, so every visit starts at the first page, unscrolled.
     */
    private void resetScroll( ) {
        page = 0;
        scrollIndex = 0;
    }

    public void render( Graphics g ) {
        
         g.setColor(119, 16, 20);
        g.fillRect(0, 0, game.screenWidth, game.screenHeight);

        g.setColor(118, 50, 51);
        for ( int i = 0; i < game.screenHeight; i += 8 ) {
            g.fillRect( 0, i, game.screenWidth, 4 );
        }
        // Paint the title text
        g.setFont( smallBoldFont );
       g.setColor(255, 204, 0);
        // Text is centred by subtracting its width from the screen width and halving the rest.
        g.drawString( title, ( game.screenWidth - smallBoldFont.stringWidth( title ) ) / 2, titleY, Graphics.TOP | Graphics.LEFT );

        // Paint the subtitle
        g.drawString( subtitle, ( game.screenWidth - smallBoldFont.stringWidth( subtitle ) ) / 2, subtitleY, Graphics.TOP | Graphics.LEFT );
        // Paint the heading
        g.setColor( 0x00ff00 );
        g.drawString( helpLines[ page ][ 0 ], ( game.screenWidth - smallBoldFont.stringWidth( helpLines[ page ][ 0 ] ) ) / 2, headingY, Graphics.TOP | Graphics.LEFT );
        // Paint the scrollable listing
        g.setFont( smallPlainFont );
        g.setColor( 0x00ff00 );
        // Entry 0 of each page is the heading, so rows start at scrollIndex + 1. The stop test
        // uses base 30 and step height + 4 against listBottom - 10 (158), while rows are placed
        // from listY with step height + 3. For a 12-pixel font, rows 0 to 7 pass.
        for ( int i = scrollIndex + 1; i < helpLines[ page ].length && 30 + ( i - scrollIndex - 1 ) * ( smallPlainFont.getHeight( ) + 4 ) < listBottom - 10; ++i ) {
            // With columnDivisor 2 each row is centred; a larger divisor shifts rows left.
            g.drawString( helpLines[ page ][ i ], ( game.screenWidth - smallPlainFont.stringWidth( helpLines[ page ][ i ] ) ) / columnDivisor,
                listY + ( i - scrollIndex - 1 ) * ( smallPlainFont.getHeight( ) + 3 ), Graphics.TOP | Graphics.LEFT );
        }

        
        // Paint the softkey prompt
        g.setColor( 0xf8e878 );
        g.setFont( smallBoldFont );
        // The TOP | RIGHT anchor makes the label end backMarginX pixels from the right edge.
        g.drawString( "Back", game.screenWidth - backMarginX, game.screenHeight - backMarginY, Graphics.TOP | Graphics.RIGHT );
        
    }

   
            /**
             * Slot 18 is the right soft key as mapped by BaseCanvas; either 18 or 11 returns to
             * screen 2.
             */
            public void update(){
                 // right soft key
                 if ( game.isButtonHeld( (byte)18 ) || game.isButtonHeld( (byte)11 ) ) {
                    game.currentScreen = 2;
                     // Needs screens[11] to hold a SettingsScreen; the splash loader puts one
                     // there.
                     if(((SettingsScreen)game.screens[11]).vibrationOn)
                        game.vibrateClick( );
                    // Both slots are released so the next screen does not see the same press
                    // again.
                    game.releaseKey( 18 );
                    game.releaseKey( 11 );
                    resetScroll( );
                }
            }

    public void layout(){
                columnDivisor = 2;
                backMarginX = 2;
                backMarginY = 20;
                listBottom = 168;
                titleY = 20;
                subtitleY = 35;
                headingY = 65;
                listY = 80;
         }
   }
