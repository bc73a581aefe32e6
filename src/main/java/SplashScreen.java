/*
 * Title screen shown before screen 2. The constructor measures the "Press any key" text, centres
 * it horizontally at y 100 and loads the splash and logo images, ignoring any load failure. render
 * starts music track 1 on its first call if the music volume is not zero, then draws the splash
 * image, an optional overlay and the moving text. update bounces the text off the screen edges. On
 * any key it stops the track, restarts the canvas clock and switches to screen 2.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends ScreenBase {

    GameCanvas canvas;

    public Image splashImage;
    public Image overlayImage;
    public Image logoImage;

    private int pressTextWidth;
    private int pressTextHeight;

    private int pressTextX;
    private int pressTextY;
    private int textDx;
    private int textDy;
    private boolean firstPaintDone   = false;
    private boolean inputLatched = false;

    int imageX;
    int imageY;

    int hintX;
    int hintY;
    int hintStep;
    int countdownTicks;

    public SplashScreen(GameCanvas c) {
        canvas = c;

        pressTextWidth  = mediumBoldFont.stringWidth("Press any key");
        pressTextHeight = mediumBoldFont.getHeight();

        initLayout();

        // textDx is never given a value, so it stays 0 even after flips, and the text only moves
        // vertically, 3 pixels per update.
        pressTextX = (canvas.screenWidth - pressTextWidth) / 2 + 1;
        pressTextY = 100;
        textDy    = 3;

        try {
            if (splashImage == null)
                splashImage = Image.createImage("/splash.jpg");
            if (logoImage == null)
                logoImage = Image.createImage("/Maria.png");
        } catch (Exception e) {}
    }

    // ------------------------------------------------------------------

    public void render(Graphics g) {

        try {
            // Start the music once on the first paint
            if (!firstPaintDone) {
                if (((SettingsScreen)canvas.screens[11]).musicVolume != 0) {
                    canvas.playTrack(1);
                }
                // Set after the first paint, so the track is requested once per visit.
                firstPaintDone = true;
            }

            if (canvas.isPaused() && !inputLatched) { 
                inputLatched = true;
            }

            g.setColor(0, 0, 0);
            g.fillRect(0, 0, canvas.screenWidth, canvas.screenHeight);
            try {
                g.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                if (overlayImage != null) {
                    g.drawImage(overlayImage, imageX, imageY, Graphics.TOP | Graphics.LEFT);
                }
            } catch (Exception e) {
                System.out.println("rowan");
            }

            g.setFont(mediumBoldFont);
            g.setColor(255, 255, 255);
            g.drawString("Press any key", pressTextX, pressTextY, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {}
    }

    // ------------------------------------------------------------------

    public void update() {

        // Bounce the "Press any key" position inside the screen
        if (pressTextX < 4 || pressTextX + pressTextWidth > canvas.screenWidth - 2) textDx *= -1;
        if (pressTextY < 4 || pressTextY + pressTextHeight > canvas.screenHeight- 2)    textDy *= -1;
        pressTextX += textDx;
        pressTextY    += textDy;

        if (canvas.isAnyKeyHeld()) {
            // Clearing the flag makes the music start again the next time this screen is painted.
            firstPaintDone   = false;
            inputLatched = false;
            try { canvas.stopTrack(1); } catch (Exception e) {}
            canvas.clearKeyHeld();
            canvas.startTime    = System.currentTimeMillis();
            canvas.lastTickTime = canvas.startTime;
            canvas.pausedTime   = 0;
            canvas.currentScreen = 2;
        }
    }

    // ------------------------------------------------------------------

    public void initLayout() {
        imageX  = 0;
        imageY  = 192;
        hintX   = 16;
        hintY   = 230;
        hintStep = 9;
        countdownTicks = 278;
    }
}
