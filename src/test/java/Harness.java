import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts the MIDlet the way the phone does, through MicroEmulator's headless host, and presses its
 * keys. Waits are on conditions, with generous limits.
 */
class Harness {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static final long LIMIT = 60000L;

    interface Condition {
        boolean holds() throws Exception;
    }

    final Tennis tennis;
    final GameCanvas canvas;

    Harness(String rms) throws Exception {
        Tennis previous = (Tennis) (MIDletBridge.getCurrentMIDlet() instanceof Tennis ? MIDletBridge.getCurrentMIDlet() : null);
        Headless.main(new String[] { "--rms", rms, "--appclassloader", "system", "Tennis" });
        waitFor("the MIDlet starts", () -> MIDletBridge.getCurrentMIDlet() instanceof Tennis && MIDletBridge.getCurrentMIDlet() != previous);
        tennis = (Tennis) MIDletBridge.getCurrentMIDlet();
        canvas = tennis.canvas;
        waitFor("the loading screen ends", () -> canvas.currentScreen == 1);
    }

    /** A started MIDlet at the main menu. */
    static Harness atMenu() throws Exception {
        Harness h = new Harness("memory");
        h.press(FIRE, () -> h.canvas.currentScreen == 2);
        return h;
    }

    static void waitFor(String what, Condition c) throws Exception {
        long end = System.currentTimeMillis() + LIMIT;
        while (!c.holds()) {
            assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** Holds the key until the condition holds, then lets it go. */
    void press(int key, Condition until) throws Exception {
        canvas.keyPressed(key);
        waitFor("key " + key + " takes effect", until);
        canvas.keyReleased(key);
    }

    /** Presses the key and waits until the game loop has taken and released it. */
    void tap(int key) throws Exception {
        canvas.keyPressed(key);
        waitFor("key " + key + " is taken", () -> !canvas.isAnyKeyHeld());
        canvas.keyReleased(key);
    }

    /** Presses the key and waits until the screen in the given slot is current. */
    void go(int key, int screen) throws Exception {
        press(key, () -> canvas.currentScreen == screen);
    }

    /** What the screen draws, as the canvas would show it. */
    static Image shot(Screen screen) {
        Image image = Image.createImage(240, 320);
        screen.render(image.getGraphics());
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    TennisGame match() {
        return (TennisGame) canvas.screens[12];
    }

    static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    static Object call(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
