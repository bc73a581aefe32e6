/*
 * MIDlet entry point that creates GameCanvas, builds its screens and starts it in the constructor.
 * startApp fetches the Display and unpauses the canvas only on its first call, and shows the
 * canvas every time. pauseApp pauses the canvas; destroyApp clears the display before pausing and
 * stopping the canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Tennis extends MIDlet {

    public GameCanvas canvas;
    public Display    display;
    public boolean started   = false;

    public Tennis() {
        try {
            canvas = new GameCanvas(this);
            canvas.initScreens();
            canvas.start();
        } catch (Exception e) {
            canvas.showAlert("midlet constru==" + e);
        }
    }

    protected void startApp() {
        if (!started) {
            canvas.setPaused(false);
            display = Display.getDisplay(this);
            started = true;
        }
        display.setCurrent(canvas);
    }

    protected void pauseApp() {
        canvas.setPaused(true);
    }

    protected void destroyApp(boolean unconditional) {
        display.setCurrent(null);
        canvas.pauseGame();
        canvas.stop();
    }

    public void exitGame() throws MIDletStateChangeException {
        destroyApp(false);
        notifyDestroyed();
    }
}
