/*
 * Placeholder screen that only draws a message and waits to go back. render paints a solid
 * background with 4-pixel stripes every 8 rows, a centred title at titleY and a Back label in the
 * bottom-right corner. update returns to screen 2 when button 18 or 11 is held, and releases both
 * buttons. initLayout, called from the constructor, fixes the offsets in pixels.
 */
import javax.microedition.lcdui.Graphics;

public class ComingSoonScreen extends ScreenBase {

    GameCanvas canvas;
    int titleY;
    int backMarginY;
    int backMarginX;

    ComingSoonScreen(GameCanvas c) {
        canvas = c;
        initLayout();
    }

    // ------------------------------------------------------------------

    public void render(Graphics g) {

        // Striped background
        g.setColor(119, 16, 20);
        g.fillRect(0, 0, canvas.screenWidth, canvas.screenHeight);
        g.setColor(118, 50, 51);
        for (int row = 0; row < canvas.screenHeight; row += 8) {
            g.fillRect(0, row, canvas.screenWidth, 4);
        }

        // Title centred
        String title = "TODO in next ver.";
        g.setColor(0xFFCC00);
        g.setFont(smallBoldFont);
        // Centring uses (screenWidth - textWidth) / 2: a 176-pixel screen and a 100-pixel title
        // put it at x 38.
        g.drawString(title, (canvas.screenWidth - smallBoldFont.stringWidth(title)) / 2, titleY, Graphics.TOP | Graphics.LEFT);

        // Back label
        g.setColor(248, 232, 120);
        g.setFont(smallBoldFont);
        g.drawString("Back", canvas.screenWidth - backMarginX, canvas.screenHeight - backMarginY, Graphics.TOP | Graphics.RIGHT);
    }

    // ------------------------------------------------------------------

    public void update() {
        if (canvas.isButtonHeld((byte) 18) || canvas.isButtonHeld((byte) 11)) {
            canvas.currentScreen = 2;
            canvas.releaseKey(18);
            canvas.releaseKey(11);
        }
    }

    // ------------------------------------------------------------------

    public void initLayout() {
        titleY = 15;
        backMarginY  = 13;
        backMarginX = 2;
    }
}
