/*
 * Shows a centred logo on white while a background thread fills game.screens. Each slot receives
 * the screen object it is built with, and loadProgress rises from 5 to 100 percent of the screen
 * width. Between stages the loader spins until game.pausedTime, which the canvas run loop
 * advances, passes fixed thresholds, so loading takes at least about three seconds of unpaused
 * time. render moves drawProgress 6 px per frame toward loadProgress. update switches to screen 1
 * only once drawProgress reaches the full width.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Displays the loading screen while the game screens are created.
public class SplashScreen2 extends ScreenBase implements Runnable {

	GameCanvas game;
	int loadProgress = 0;
    int drawProgress = 0;
    public Image logo;
    Thread loaderThread;

    long startTime = 0L;
    int state = 1;
    int logoY;

    /**
     * The loader thread starts at once, so the screens are built while the canvas loop keeps
     * rendering this one.
     */
    public SplashScreen2(GameCanvas game){
        this.game = game;

        layout();
         try {
            if(logo==null){
            logo = Image.createImage("/hungama.png");
            }
        } catch (Exception e) {
            game.showAlert("GSSplash=="+ e);
      
        }
         loaderThread = new Thread(this);
        loaderThread.start();
       
    }

    public void render(Graphics g){
        try {
                    if ( state == 0 ) {
                    g.setColor(255, 255, 255);
                    g.fillRect(0,0 ,game.screenWidth, game.screenHeight);
                    } else {
                   g.setColor(255, 255, 255);
                   g.fillRect(0,0 ,game.screenWidth, game.screenHeight);
                    
                    try {
                        if (logo != null) {
                            g.drawImage(logo,  game.screenWidth / 2,  game.screenHeight / 2 - 40, 17);
                        }
                          g.setColor(255,0,0);
                        g.setClip(0, game.screenHeight-logo.getHeight(), game.screenWidth, game.screenHeight);
                        
                    } catch (Exception err) {
                  game.showAlert("err in aglogo---" + err); 
                    }
                }
                    // drawProgress trails the loader by 6 px a frame. For example, at loadProgress
                    // 240 it takes 40 renders from 0.
                    if(drawProgress < loadProgress)
                        drawProgress+=6;
                    
                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
                } catch (Exception exception) {
                  game.showAlert("GSSplash render==" + exception);
                }
    }

    public void update(){
        try {
                // startTime stays 0 until loading ends, so the 250 ms part passes early. The
                // drawProgress check is what holds the switch back.
                if ( ( game.pausedTime > startTime + 250 ) || game.isAnyKeyHeld() ){
                    if(drawProgress>=game.screenWidth){
                    game.clearKeyHeld();
                    game.currentScreen=1;
                    if(logo!=null){
                    logo=null;
                    }
                    if(game.screens[0]!=null)
                        game.screens[0]=null;
                    }
                }
            
        } catch (Exception exception) {
            game.showAlert("GSsplash update==" + exception);
        }
       
    }

    // Creates the game screens one by one while the progress bar advances.
    public void run() {
        try{
            try {
                synchronized ( this ) {
                    // This holds the logo on screen for up to 1000 ms before loading begins.
                    wait(1000L);
                }
            } catch ( Exception ex ) { }

            if ( state == 0 ) {
                state = 1;
            }
            // On a 240 px screen, 5% gives 12.
            loadProgress=(game.screenWidth*5)/100;

         game.screens[1] = new SplashScreen( game );
                 loadProgress=(game.screenWidth*20)/100;
         // Resetting pausedTime makes every later threshold count from this point. The empty loops
         // wait for the canvas thread to advance the volatile counter.
         game.pausedTime = 0L;
          game.startTime = System.currentTimeMillis();
         while(game.pausedTime<350){
         }
          
         game.screens[2] = new MainMenuScreen( game );

              loadProgress=(game.screenWidth*30)/100;
              while(game.pausedTime<650){
            }

        game.screens[3] = new QuickGame( game );
        game.screens[5] = new ComingSoonScreen( game );  
            loadProgress=(game.screenWidth*40)/100;
          while(game.pausedTime<1000){
           
            }

                   game.screens[6] = new HelpScreen( game );
            loadProgress=(game.screenWidth*50)/100;
             while(game.pausedTime<1350){
            
            
            }

                 game.screens[7] = new CreditsScreen( game );
            loadProgress=(game.screenWidth*60)/100;
         while(game.pausedTime<1650){
            
            
            }

            game.screens[11] = new SettingsScreen( game );
            loadProgress=(game.screenWidth*70)/100;
        while(game.pausedTime<1850){
           
            }
          
         game.screens[13] = new PlayerSelectScreen( game );     
         game.screens[8] = new ExitScreen( game ); 
            loadProgress=(game.screenWidth*80)/100;
       while(game.pausedTime<2000){
         
            }
         loadProgress=(game.screenWidth*85)/100;
          while(game.pausedTime<2450){
         
            }
         game.screens[12] = new TennisGame( game );
           loadProgress=(game.screenWidth*95)/100; 
           while(game.pausedTime<2900){
         
            }
           // At the full width, update can leave once drawProgress catches up.
           loadProgress=(game.screenWidth);
            game.loadSettings();
              while(game.pausedTime<3000){
         
            }
         // Recording the finish time makes update wait a further 250 ms of unpaused time unless a
         // key is held.
         startTime = game.pausedTime ;
              } catch (Exception exception) {
                  game.showAlert("GSsplash   RUN=="+exception);
                }
    }
    public void layout(){
         logoY = 70;
    }

}
