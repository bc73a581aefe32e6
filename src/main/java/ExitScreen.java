/*
 * Shows a full-screen image while the game closes, then exits the application. The constructor
 * restarts the canvas's unpaused-time counter, and update calls exitGame once any key is held or
 * more than 1500 ms of unpaused time has passed. render loads the image on first use and reports
 * any failure as an alert.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public class ExitScreen extends ScreenBase {

    /** The game canvas. */
	GameCanvas game;

    public Image image;
    int offsetY;

    int bannerY;

    int marginX;

    int buttonY;

    int gap;

    int bottomY;

    public ExitScreen(GameCanvas game){
        this.game = game;
            // Zeroing pausedTime and setting lastTickTime to now makes the run loop count from
            // this screen's creation. For example, 1.5 s of unpaused frames later, update exits.
            game.startTime = System.currentTimeMillis();
            game.lastTickTime = game.startTime;
            game.pausedTime = 0L;
        layout();
    }

     public void render(Graphics g){
         g.setColor(0x002d00);
        g.fillRect(0, 0, game.screenWidth, game.screenHeight);
        g.setColor(0x003c00);
        for ( int i = 0; i < game.screenHeight; i += 8 ) {
            g.fillRect( 0, i, game.screenWidth, 4 );
        }

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, game.screenWidth, game.screenHeight);
         try{
            if ( image == null ) {
               // The image is loaded once and cached. Anchor 20 is TOP | LEFT, so it sits at the
               // screen's top-left corner.
               image = Image.createImage("/splash.jpg");
            }
            if(image!=null)
            {
           g.drawImage(image, 0, 0, 20);
            }
          
        } catch (Exception err) {
           game.showAlert("GSEXit  render ==" + err);   
        } 
    }

public void update() {

    
    if ( game.isAnyKeyHeld() || game.pausedTime > 1500 ){
        game.clearKeyHeld();
         try {
                // getGame().exitGame() can throw MIDletStateChangeException, which is reported as an
                // alert.
                game.getGame( ).exitGame( );
            } catch (MIDletStateChangeException midletstatechangeexception) {
                  game.showAlert("GSEXIR UpDATE=="+midletstatechangeexception);   
            }
     }
  }

  public void layout(){
         offsetY = 0;  
         bannerY = 192;
             marginX = 16;
             buttonY = 230;
             gap = 9;
             bottomY = 278;
  }
}
