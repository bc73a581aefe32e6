/*
 * Lets the player toggle between two outfits, each tied to its own set of four palette resource
 * paths. It starts the match or returns to the menu. update reads the shared key slots of the
 * canvas. Left or right flips the selection, the right soft key switches to screen 2, and the left
 * soft key or fire copies selectedName into the TennisGame screen before switching to screen 3.
 * render draws the striped background, a framed box clipped around the player image, name plates
 * and the soft-key labels.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The screen that lets the player choose one of two player outfits.
public class PlayerSelectScreen extends ScreenBase {
    /** The game canvas. */
GameCanvas game;
    /**
     * Both images are created on the first render and reused on later frames.
     */
    private Image playerImage; 
    private Image logoImage;
        /**
         * update rewrites all four paths together, so they always come from the same set: the
         * default files for selection 0 and the red files for selection 1.
         */
        public String servePal="/PServe.pal";
        public String backHandPal="/PBHand.pal";
        public String forehandPal="/PFHand.pal";
        public String smashPal="/PSmash.pal";
        
    /**
     * Left sets animFrames to 40 and clears pendingFrames; right does the reverse. Either soft key
     * or fire zeroes both.
     */
    int animFrames = 0;
    int pendingFrames = 0;    
    int titleHeight = 46;
    int standardYOffset = 3;
    int listWidth = 110;
    int selectedPlayer = 0;
    int playerX;
    int arcW;
    int arcH;

   /**
    * Indexed by selectedPlayer. Both entries are the same text, so selectedName does not change
    * with the outfit.
    */
   private String [] playerNames={
    "Player",
    "Player",
   };

    /**
     * Starts as the first name, so starting a game without toggling still passes a name.
     */
    public String selectedName = playerNames[0];

    /**
     * These are three outlines, each shifted 1 px right and down and 1 px smaller. The fill box
     * inside them matches the clip rectangle used for the player image.
     */
    int outline1X;
    int outline1Y;
    int outline1W;
    int outline1H;
    int outline2X;
    int outline2Y;
    int outline2W;
    int outline2H;
    int outline3X;
    int outline3Y;
    int outline3W;
    int outline3H;
    int fillBoxX;
    int fillBoxY;
    int fillBoxW;
    int fillBoxH;
    int selectLabelX;
    int labelPadding;
    int playerY;
    int nameX;
    int nameY;
    int plate1X;
    int plate1Y;
    int plate1W;
    int plate1H;
    int plate2X;
    int plate2Y;
    int plate2W;
    int plate2H;
    int plate3X;
    int plate3Y;
    int plate3W;
    int plate3H;
    int plate4X;
    int plate4Y;
    int plate4W;
    int plate4H;
    int clipX;
    int clipY;
    int clipW;
    int clipH;

    public PlayerSelectScreen( GameCanvas game ) {
        
        this.game = game;
        layout();
    }


    public void render (Graphics g) {
        // The dark green fill is overlaid with 4 px lighter stripes every 8 px.
        g.setColor(0x002d00);
        g.fillRect(0, 0, game.screenWidth, game.screenHeight);
        g.setColor(0x003c00);
        for ( int i = 0; i < game.screenHeight; i += 8 ) {
            g.fillRect( 0, i, game.screenWidth, 4 );
        }
         g.setColor(52, 88, 11);
        g.drawRect(outline1X, outline1Y, outline1W, outline1H);
        g.setColor(92, 168, 34);
        g.drawRect(outline2X, outline2Y, outline2W, outline2H);
        g.setColor(145, 210, 70);
        g.drawRect(outline3X, outline3Y, outline3W, outline3H);
        g.setColor(221, 252, 126);
        g.fillRect(fillBoxX, fillBoxY, fillBoxW, fillBoxH);
            // Load failures are reported through showAlert rather than thrown out of render.
            try{
             if(logoImage==null) 
            logoImage = Image.createImage("/tenezlogo.png");
            if(playerImage==null)
            playerImage = Image.createImage("/player1.png");
        }
            catch ( Exception ex ) {
                game.showAlert("GSPlayerSelect=1111=" + ex);
            }
            
             // Anchor 20 is TOP | LEFT.
             g.drawImage(logoImage, 7, 5, 20);

             if(selectedPlayer==0){
             // clipRect intersects the current clip, so the player image is cut to the 61x45 fill
             // box. setClip then widens the clip to the whole canvas before the plates are drawn.
             g.clipRect(clipX,clipY,clipW,clipH);
             g.drawImage(playerImage, playerX,playerY, 20);
             g.setClip(0, 0, game.getWidth(), game.getHeight());
             g.setColor(42, 119, 1);
             g.fillRoundRect(plate1X, plate1Y, plate1W, plate1H, arcW, arcH);
             g.setColor(255, 255, 255);
              g.fillRoundRect(plate2X, plate2Y, plate2W, plate2H, arcW, arcH);
               g.setColor(33, 85, 46);
               g.fillRoundRect(plate3X, plate3Y, plate3W, plate3H, arcW, arcH);
               g.setColor(21, 67, 33);
               g.fillRoundRect(plate4X, plate4Y, plate4W, plate4H, arcW, arcH);
               g.setColor(0xffffff);
            g.setFont(smallBoldFont);
            g.drawString(playerNames[0], nameX, nameY, 20);
            }
            else{
                // Both branches clip to the fill box and draw the same plates and playerNames[0].
                g.clipRect(clipX,clipY,clipW,clipH);
                g.drawImage(playerImage, playerX,playerY, 20);
                g.setClip(0, 0, game.getWidth(), game.getHeight());
                g.setColor(42, 119, 1);
               g.fillRoundRect(plate1X, plate1Y, plate1W, plate1H, arcW, arcH);
             g.setColor(255, 255, 255);
              g.fillRoundRect(plate2X, plate2Y, plate2W, plate2H, arcW, arcH);
               g.setColor(33, 85, 46);
               g.fillRoundRect(plate3X, plate3Y, plate3W, plate3H, arcW, arcH);
               g.setColor(21, 67, 33);
               g.fillRoundRect(plate4X, plate4Y, plate4W, plate4H, arcW, arcH);
               g.setColor(0xffffff);
              g.setFont(smallBoldFont);
             g.drawString(playerNames[0], nameX, nameY, 20);
            }
           
                g.setColor(248, 232, 120);
                g.setFont(smallBoldFont);
                // The labels sit 2 px above the bottom edge. For example, with a 15 px font on 320
                // px, y is 303. "Back" uses anchor 24 (TOP | RIGHT), so it ends 2 px from the
                // right edge, and it is hidden while the game is paused.
                g.drawString("Select",selectLabelX, game.screenHeight-smallBoldFont.getHeight()-labelPadding, 20);
                if(!game.isPaused())
                g.drawString("Back",game.screenWidth-selectLabelX, game.screenHeight-smallBoldFont.getHeight()-labelPadding, 24);
    }

    /**
     * Slots 14 and 15 are the left and right game actions, slots 4 and 6 are the number keys, 18
     * is the right soft key and 17 the left.
     */
    public void update() {
        // left or 4
        if ( game.isButtonHeld( (byte)14 ) || game.isButtonHeld( (byte)4 ) ) {
            // With only two outfits, left and right both toggle. Selection 0 becomes 1 either way,
            // and 1 becomes 0.
            if(selectedPlayer==0){
                selectedPlayer=1;
                selectedName = playerNames[1];
                servePal="/PServicered.pal";
                backHandPal="/PBhandred1.pal";
                forehandPal="/PRhandred1.pal";
                smashPal="/PSmashred.pal";
            }
            else{
                selectedPlayer=0;
                selectedName = playerNames[0];
                servePal="/PServe.pal";
                backHandPal="/PBHand.pal";
                forehandPal="/PFHand.pal";
                smashPal="/PSmash.pal";
            }
            animFrames = 40;
            pendingFrames = 0;
          // releaseKey clears the slot and the any-key flag, so a held key toggles once instead of
          // on every frame until key repeat sets it again.
          game.releaseKey( 14 );
            game.releaseKey( 4 );

        // right or 6
        } else if ( game.isButtonHeld( (byte)15 ) || game.isButtonHeld( (byte)6 )  ) {
                
            if(selectedPlayer==1){
                    selectedPlayer=0;
                    selectedName = playerNames[0];
                    servePal="/PServe.pal";
                    backHandPal="/PBHand.pal";
                    forehandPal="/PFHand.pal";
                    smashPal="/PSmash.pal";
            }
            else{
                selectedPlayer=1;
                selectedName = playerNames[1];
                servePal="/PServicered.pal";
                backHandPal="/PBhandred1.pal";
                forehandPal="/PRhandred1.pal";
                smashPal="/PSmashred.pal";
            }
            pendingFrames = 40;
            animFrames = 0;
            game.releaseKey( 15 );
            game.releaseKey( 6 );
        
        }
        // right soft key
        if ( game.isButtonHeld( (byte)18 ) || game.isButtonHeld( (byte)11 ) ) {
            animFrames = 0;
            pendingFrames = 0;
            // Screen 2 is the slot the loader fills with MainMenuScreen.
            game.currentScreen = 2;
            game.releaseKey( 18 );
            game.releaseKey( 11 );
        }

        // left soft key or fire starts the game
        if ( game.isButtonHeld( (byte)17 ) || game.isButtonHeld( (byte)16 )|| game.isButtonHeld( (byte)10 ) ) {
                // The name is copied into the TennisGame at slot 12 before switching. The copy is
                // read through slot 13, where the loader stores this screen. Screen 3 is the
                // QuickGame slot.
                animFrames = 0;
                pendingFrames = 0;
            ((TennisGame) game.screens[12]).playerNames[0] = ((PlayerSelectScreen) game.screens[13]).selectedName;
             game.currentScreen = 3;
            game.releaseKey( 17 );
            game.releaseKey( 16 );
            game.releaseKey( 10 );
        }
}

    /**
     * These are fixed pixel positions for the 240x320 size set by the canvas.
     */
    public void layout(){
                outline1X = 90;
                outline1Y = 87;
                outline1W = 64;
                outline1H = 48;
                outline2X = 91;
                outline2Y = 88;
                outline2W = 63;
                outline2H = 47;
                outline3X = 92;
                outline3Y = 89;
                outline3W = 62;
                outline3H = 46;
                fillBoxX = 93;
                fillBoxY = 90;
                fillBoxW = 61;
                fillBoxH = 45;
                selectLabelX = 2;
                labelPadding = 2;
                playerY = 95;
                nameX = 85;
                nameY = 140;
                 plate1X = 60;
                plate1Y = 152;
                plate1W = 125;
                plate1H = 22;
                plate2X = 64;
                plate2Y = 148;
                plate2W = 118;
                plate2H = 22;
                plate3X = 67;
                plate3Y = 141;
                plate3W = 109;
                plate3H = 25;
                plate4X = 72;
                plate4Y = 141;
                plate4W = 95;
                plate4H = 20;
                arcW = 5;
                arcH = 5;
                clipX=93;
                clipY=90;
                clipW=61;
                clipH=45;
                playerX = 100;
    }
}
