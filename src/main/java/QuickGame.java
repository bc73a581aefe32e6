/*
 * Draws and drives a three-row settings menu for opponent level, match length and court surface,
 * whose values live in the TennisGame held at screens[12] rather than in this class. update reads
 * held buttons and runs at most one action per call: it moves the selected row, cycles the
 * selected value with wraparound, or starts a short nudge animation on the side arrows. render
 * reads the same TennisGame fields back and draws each row as a header box over a value box.
 * Starting a match calls initMatch on the calling thread, sets loading and hands loadImages to a
 * worker thread whose run switches the canvas to screen 12 and then clears loading. While loading
 * is set, render shows only a notice and update does nothing but decay the arrow offsets.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Implements Runnable so that this object is also the loader thread's body; run and update
 * therefore share the loading flag and selectedRow across two threads.
 */
public class QuickGame extends ScreenBase implements Runnable {

    /**
     * Canvas that supplies the screen size, button state, the screens array and the current screen
     * index; render and update read it on every call.
     */
    GameCanvas game;
    /**
     * Index of the highlighted row, from 0 to options.length - 1 (0 to 2). It decides which row
     * gets bold text, the brighter header and the arrows, and which TennisGame field the value
     * buttons change. update keeps it in range with modulo, so a byte is enough.
     */
    private byte selectedRow = 0;
    /**
     * Font for the value line being drawn, reassigned per row (bold when the row is selected,
     * plain otherwise) before its width is measured, so the centring uses the same font the text
     * is drawn with.
     */
    Font currentFont;
    /**
     * Set by update when a match is started and cleared at the end of run; while it is true,
     * render draws only the loading notice and update skips all input.
     */
    boolean loading = false;
    /**
     * Worker thread made for each start press, with this object's run as its body.
     */
    Thread loaderThread;


    /**
     * Left arrow animation offset: a left press sets it to 40 and each update lowers it by 5 until
     * it reaches 0, so the animation lasts 8 updates. render divides it by 10 for the outer arrow
     * and by 20 for the inner one, so at 40 they shift 4 and 2 pixels toward the box centre.
     */
    int leftOffset = 0;
    /**
     * Mirror of leftOffset for the right arrows, set by a right press; render subtracts its scaled
     * value, so these arrows also shift toward the box centre.
     */
    int rightOffset = 0;

    /**
     * Extra width added to the width of "Opponent Level" to get the width shared by every box; set
     * in resetDefaults.
     */
    int labelPadding;
    /**
     * Horizontal inset of the Start and Back labels from the left and right screen edges.
     */
    int margin;
    /**
     * Gap between the bottom of the Start and Back labels and the bottom of the screen.
     */
    int bottomMargin;

    /**
     * Display text indexed [row][value]. Row 0 is indexed by difficulty, row 2 by surfaceIndex,
     * and row 1 by 0 or 1 depending on whether setsToWin is 1. update takes each row's length as
     * its wrap point, and options.length (3) as the number of rows that selection cycles through,
     * while render draws exactly rows 0 to 2 by hand.
     */
    private String[][] options = {
            {"Easy", "Normal", "Hard"},
            {"1 Set", "3 Sets"},
            {"Grass Court", "Hard Court", "Red Clay", "Green Clay"}
    };

    /**
     * Stores the canvas, starts on the first row and sets the layout values. resetDefaults has to
     * run before the first render, because labelPadding, margin and bottomMargin are otherwise
     * left at Java's default of 0.
     */
    QuickGame(GameCanvas game) {
        System.out.println("GSQuickGame constuuctor");
        this.game = game;
        selectedRow = 0;
        resetDefaults();
    }

    /**
     * Draws the screen from a running y coordinate, top, which each title, header and value box
     * pushes down. Every box is smallBoldFont.getHeight() + 8 pixels high and centred
     * horizontally. The settings are read from screens[12] at draw time, so render never holds its
     * own copy of them.
     */
    public void render(Graphics graphics) {
        graphics.setColor(119, 16, 20);
        // The full-screen fill clears the previous frame before the stripes are laid over it.
        graphics.fillRect(0, 0, game.screenWidth, game.screenHeight);
        graphics.setColor(118, 50, 51);
        // One 4-pixel band every 8 pixels, so bands and gaps alternate in 4-pixel steps; a
        // 208-pixel-high screen gets 26 bands.
        for (int y = 0; y < game.screenHeight; y += 8) {
            graphics.fillRect(0, y, game.screenWidth, 4);
        }

        // While the worker thread loads, only the background and a centred notice are drawn; the
        // early return skips the whole menu, including the Start and Back labels.
        if (loading) {
            graphics.setColor(255, 250, 255);
            graphics.setFont(mediumBoldFont);
            // Centred with (screenWidth - textWidth) / 2; a 176-pixel screen and a 70-pixel string
            // give x = 53.
            graphics.drawString("Loading...", (game.screenWidth - mediumBoldFont.stringWidth("Loading...")) / 2, 12, Graphics.TOP | Graphics.LEFT);
            return;
        }

        // Every box shares this width: the widest header plus labelPadding. A 90-pixel header and
        // padding 30 give 120, placed at x = (176 - 120) / 2 = 28 on a 176-pixel screen.
        int boxWidth = smallBoldFont.stringWidth("Opponent Level") + labelPadding;

        // y of the title's top edge; every later element is placed relative to it.
        int top = 12;
        // Vertical padding inside each box. Text is drawn spacing / 2 = 4 pixels below the box
        // top, which centres one line in a box of height fontHeight + 8.
        int spacing = 8;

        graphics.setColor(255, 250, 255);
        graphics.setFont(mediumBoldFont);
        graphics.drawString("Quick Game", (game.screenWidth - mediumBoldFont.stringWidth("Quick Game")) / 2, top, Graphics.TOP | Graphics.LEFT);
        // The title takes its font height plus half the spacing; with a 14-pixel medium font, top
        // goes from 12 to 30.
        top += mediumBoldFont.getHeight() + (spacing / 2);

        graphics.setColor(0, 255, 0);
        // Header outline for row 0. The fill below is lighter when this row is selected, and that
        // fill is the main row highlight.
        graphics.drawRect((game.screenWidth - boxWidth) / 2, top, boxWidth, smallBoldFont.getHeight() + (spacing));
        if (selectedRow == 0) {
            graphics.setColor(0, 192, 0);
        } else {
            graphics.setColor(0, 127, 0);
        }
        // The fill starts one pixel below the outline, so the outline's top edge stays visible.
        graphics.fillRect((game.screenWidth - boxWidth) / 2, top + 1, boxWidth, smallBoldFont.getHeight() + (6));

        graphics.setColor(255, 255, 0);
        graphics.setFont(smallBoldFont);
        graphics.drawString("Opponent Level", (game.screenWidth - smallBoldFont.stringWidth("Opponent Level")) / 2, top + (spacing / 2), Graphics.TOP | Graphics.LEFT);
        // Advances by exactly one box height with no gap, so the value box starts on the header's
        // bottom edge and the two share that line.
        top += smallBoldFont.getHeight() + (spacing);

        // Value box outline, drawn in the header text colour that is still set; the fill is inset
        // one pixel on every side so the whole outline stays visible.
        graphics.drawRect((game.screenWidth - boxWidth) / 2, top, boxWidth, smallBoldFont.getHeight() + (spacing));
        graphics.setColor(0, 64, 64);
        graphics.fillRect((game.screenWidth - boxWidth) / 2 + 1, top + 1, boxWidth - 2, smallBoldFont.getHeight() + (spacing) - 2);


        // Arrows appear only on the selected row. Each arrow is five lines from one apex to points
        // 2 pixels above through 2 pixels below, 5 pixels across, which fills a small triangle.
        // The apex sits on the box's vertical middle, top + (fontHeight + 8) / 2.
        if (selectedRow == 0) {
            graphics.setColor(255, 64, 64);
            // Outer left arrow: at rest the apex is at box left + 4 and the base at + 9, so it
            // points left; leftOffset / 10 moves the whole arrow right, toward the centre.
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);

            graphics.setColor(255, 64, 64);
            // Outer right arrow, mirrored: the apex is at box right - 4 and the base at - 9, so it
            // points right; rightOffset / 10 moves it left, toward the centre.
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);


            graphics.setColor(255, 128, 128);
            // Inner, lighter left arrow, 4 pixels further in at rest but moved only half as far
            // (leftOffset / 20). At offset 40 the outer apex is at +8 and the inner at +10, so the
            // gap between them shrinks from 4 to 2 pixels and widens again as the offset decays.
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);

            graphics.setColor(255, 128, 128);
            // Inner right arrow, the mirror of the inner left one, driven by rightOffset / 20.
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);

            graphics.setColor(0, 210, 0);

            // The selected value uses the bold font; setting currentFont before the width call
            // keeps the centring in step with the drawn glyphs.
            currentFont = smallBoldFont;
            graphics.setFont(currentFont);

            // Outline effect: the value is drawn four times in black at the diagonal offsets (±1,
            // ±1), then once in green at the true position, so the green text gets a dark
            // one-pixel border over the box fill.
            graphics.setColor(0x000000);
            // The index comes straight from difficulty, which must be 0 to 2 or the array lookup
            // throws; update's wraparound keeps it in that range.
            graphics.drawString(options[0][((TennisGame) game.screens[12]).difficulty], (game.screenWidth - currentFont.stringWidth(options[0][((TennisGame) game.screens[12]).difficulty])) / 2 + 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[0][((TennisGame) game.screens[12]).difficulty], (game.screenWidth - currentFont.stringWidth(options[0][((TennisGame) game.screens[12]).difficulty])) / 2 - 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[0][((TennisGame) game.screens[12]).difficulty], (game.screenWidth - currentFont.stringWidth(options[0][((TennisGame) game.screens[12]).difficulty])) / 2 + 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[0][((TennisGame) game.screens[12]).difficulty], (game.screenWidth - currentFont.stringWidth(options[0][((TennisGame) game.screens[12]).difficulty])) / 2 - 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
            graphics.setColor(0x00d200);
            graphics.drawString(options[0][((TennisGame) game.screens[12]).difficulty], (game.screenWidth - currentFont.stringWidth(options[0][((TennisGame) game.screens[12]).difficulty])) / 2, top + spacing / 2, Graphics.TOP | Graphics.LEFT);
        } else {
            // Unselected rows use the plain font and a slightly darker green (0x00be00 rather than
            // 0x00d200), so the selected row stands out by both weight and colour.
            currentFont = smallPlainFont;
            graphics.setFont(currentFont);

            graphics.setColor(0x000000);
            graphics.drawString(options[0][((TennisGame) game.screens[12]).difficulty], (game.screenWidth - currentFont.stringWidth(options[0][((TennisGame) game.screens[12]).difficulty])) / 2 + 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[0][((TennisGame) game.screens[12]).difficulty], (game.screenWidth - currentFont.stringWidth(options[0][((TennisGame) game.screens[12]).difficulty])) / 2 - 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[0][((TennisGame) game.screens[12]).difficulty], (game.screenWidth - currentFont.stringWidth(options[0][((TennisGame) game.screens[12]).difficulty])) / 2 + 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[0][((TennisGame) game.screens[12]).difficulty], (game.screenWidth - currentFont.stringWidth(options[0][((TennisGame) game.screens[12]).difficulty])) / 2 - 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
            graphics.setColor(0x00be00);
            graphics.drawString(options[0][((TennisGame) game.screens[12]).difficulty], (game.screenWidth - currentFont.stringWidth(options[0][((TennisGame) game.screens[12]).difficulty])) / 2, top + spacing / 2, Graphics.TOP | Graphics.LEFT);
        }
        // Moves past the value box to the next header, again with no gap between the boxes.
        top += smallBoldFont.getHeight() + (spacing);

        graphics.setColor(0, 255, 0);
        graphics.drawRect((game.screenWidth - boxWidth) / 2, top, boxWidth, smallBoldFont.getHeight() + (spacing));
        // Same highlight rule as row 0, keyed on selectedRow == 1.
        if (selectedRow == 1) {
            graphics.setColor(0, 192, 0);
        } else {
            graphics.setColor(0, 127, 0);
        }
        graphics.fillRect((game.screenWidth - boxWidth) / 2, top + 1, boxWidth, smallBoldFont.getHeight() + (spacing) - 2);

        graphics.setColor(255, 255, 0);
        graphics.setFont(smallBoldFont);
        graphics.drawString("Match Length", (game.screenWidth - smallBoldFont.stringWidth("Match Length")) / 2, top + spacing / 2, Graphics.TOP | Graphics.LEFT);
        top += smallBoldFont.getHeight() + (spacing);

        graphics.drawRect((game.screenWidth - boxWidth) / 2, top, boxWidth, smallBoldFont.getHeight() + (spacing));
        graphics.setColor(0, 64, 64);
        graphics.fillRect((game.screenWidth - boxWidth) / 2 + 1, top + 1, boxWidth - 2, smallBoldFont.getHeight() + (spacing) - 2);

        if (selectedRow == 1) {
            graphics.setColor(255, 64, 64);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);

            graphics.setColor(255, 64, 64);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);


            graphics.setColor(255, 128, 128);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);

            graphics.setColor(255, 128, 128);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);

            currentFont = smallBoldFont;
            graphics.setFont(currentFont);

            graphics.setColor(0x000000);
            // Only setsToWin == 1 maps to "1 Set"; any other value, including 3, is shown as "3
            // Sets".
            if (((TennisGame) game.screens[12]).setsToWin == 1) {
                graphics.drawString(options[1][0], (game.screenWidth - currentFont.stringWidth(options[1][0])) / 2 + 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][0], (game.screenWidth - currentFont.stringWidth(options[1][0])) / 2 - 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][0], (game.screenWidth - currentFont.stringWidth(options[1][0])) / 2 + 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][0], (game.screenWidth - currentFont.stringWidth(options[1][0])) / 2 - 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
                graphics.setColor(0x00d200);
                graphics.drawString(options[1][0], (game.screenWidth - currentFont.stringWidth(options[1][0])) / 2, top + spacing / 2, Graphics.TOP | Graphics.LEFT);
            } else {
                graphics.drawString(options[1][1], (game.screenWidth - currentFont.stringWidth(options[1][1])) / 2 + 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][1], (game.screenWidth - currentFont.stringWidth(options[1][1])) / 2 - 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][1], (game.screenWidth - currentFont.stringWidth(options[1][1])) / 2 + 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][1], (game.screenWidth - currentFont.stringWidth(options[1][1])) / 2 - 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
                graphics.setColor(0x00d200);
                graphics.drawString(options[1][1], (game.screenWidth - currentFont.stringWidth(options[1][1])) / 2, top + spacing / 2, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            currentFont = smallPlainFont;
            graphics.setFont(currentFont);

            graphics.setColor(0x000000);
            // Same mapping for the unselected row, drawn in the plain font and the darker green.
            if (((TennisGame) game.screens[12]).setsToWin == 1) {
                graphics.drawString(options[1][0], (game.screenWidth - currentFont.stringWidth(options[1][0])) / 2 + 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][0], (game.screenWidth - currentFont.stringWidth(options[1][0])) / 2 - 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][0], (game.screenWidth - currentFont.stringWidth(options[1][0])) / 2 + 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][0], (game.screenWidth - currentFont.stringWidth(options[1][0])) / 2 - 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
                graphics.setColor(0x00be00);
                graphics.drawString(options[1][0], (game.screenWidth - currentFont.stringWidth(options[1][0])) / 2, top + spacing / 2, Graphics.TOP | Graphics.LEFT);
            } else {
                graphics.drawString(options[1][1], (game.screenWidth - currentFont.stringWidth(options[1][1])) / 2 + 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][1], (game.screenWidth - currentFont.stringWidth(options[1][1])) / 2 - 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][1], (game.screenWidth - currentFont.stringWidth(options[1][1])) / 2 + 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawString(options[1][1], (game.screenWidth - currentFont.stringWidth(options[1][1])) / 2 - 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
                graphics.setColor(0x00be00);
                graphics.drawString(options[1][1], (game.screenWidth - currentFont.stringWidth(options[1][1])) / 2, top + spacing / 2, Graphics.TOP | Graphics.LEFT);
            }
        }
        top += smallBoldFont.getHeight() + (spacing);

        graphics.setColor(0, 255, 0);
        graphics.drawRect((game.screenWidth - boxWidth) / 2, top, boxWidth, smallBoldFont.getHeight() + (spacing));
        // Same highlight rule, keyed on selectedRow == 2.
        if (selectedRow == 2) {
            graphics.setColor(0, 192, 0);
        } else {
            graphics.setColor(0, 127, 0);
        }
        graphics.fillRect((game.screenWidth - boxWidth) / 2, top + 1, boxWidth, smallBoldFont.getHeight() + (spacing) - 2);

        graphics.setColor(255, 255, 0);
        graphics.setFont(smallBoldFont);
        graphics.drawString("Court Surface", (game.screenWidth - smallBoldFont.stringWidth("Court Surface")) / 2, top + spacing / 2, Graphics.TOP | Graphics.LEFT);
        top += smallBoldFont.getHeight() + (spacing);

        graphics.drawRect((game.screenWidth - boxWidth) / 2, top, boxWidth, smallBoldFont.getHeight() + (spacing));
        graphics.setColor(0, 64, 64);
        graphics.fillRect((game.screenWidth - boxWidth) / 2 + 1, top + 1, boxWidth - 2, smallBoldFont.getHeight() + (spacing) - 2);


        if (selectedRow == 2) {
            graphics.setColor(255, 64, 64);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 4 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 9 + leftOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);

            graphics.setColor(255, 64, 64);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 4 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 9 - rightOffset / 10, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);


            graphics.setColor(255, 128, 128);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + 8 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + 13 + leftOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);

            graphics.setColor(255, 128, 128);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 - 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 1);
            graphics.drawLine((game.screenWidth - boxWidth) / 2 + boxWidth - 8 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2, (game.screenWidth - boxWidth) / 2 + boxWidth - 13 - rightOffset / 20, top + (smallBoldFont.getHeight() + (spacing)) / 2 + 2);

            graphics.setColor(0, 210, 0);

            currentFont = smallBoldFont;
            graphics.setFont(currentFont);

            graphics.setColor(0x000000);
            // surfaceIndex chooses among the four surface strings and must lie in 0 to 3, which
            // update's wraparound keeps.
            graphics.drawString(options[2][((TennisGame) game.screens[12]).surfaceIndex], (game.screenWidth - currentFont.stringWidth(options[2][((TennisGame) game.screens[12]).surfaceIndex])) / 2 + 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[2][((TennisGame) game.screens[12]).surfaceIndex], (game.screenWidth - currentFont.stringWidth(options[2][((TennisGame) game.screens[12]).surfaceIndex])) / 2 - 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[2][((TennisGame) game.screens[12]).surfaceIndex], (game.screenWidth - currentFont.stringWidth(options[2][((TennisGame) game.screens[12]).surfaceIndex])) / 2 + 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[2][((TennisGame) game.screens[12]).surfaceIndex], (game.screenWidth - currentFont.stringWidth(options[2][((TennisGame) game.screens[12]).surfaceIndex])) / 2 - 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
            graphics.setColor(0x00d200);
            graphics.drawString(options[2][((TennisGame) game.screens[12]).surfaceIndex], (game.screenWidth - currentFont.stringWidth(options[2][((TennisGame) game.screens[12]).surfaceIndex])) / 2, top + spacing / 2, Graphics.TOP | Graphics.LEFT);
        } else {
            currentFont = smallPlainFont;
            graphics.setFont(currentFont);

            graphics.setColor(0x000000);
            graphics.drawString(options[2][((TennisGame) game.screens[12]).surfaceIndex], (game.screenWidth - currentFont.stringWidth(options[2][((TennisGame) game.screens[12]).surfaceIndex])) / 2 + 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[2][((TennisGame) game.screens[12]).surfaceIndex], (game.screenWidth - currentFont.stringWidth(options[2][((TennisGame) game.screens[12]).surfaceIndex])) / 2 - 1, top + spacing / 2 + 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[2][((TennisGame) game.screens[12]).surfaceIndex], (game.screenWidth - currentFont.stringWidth(options[2][((TennisGame) game.screens[12]).surfaceIndex])) / 2 + 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(options[2][((TennisGame) game.screens[12]).surfaceIndex], (game.screenWidth - currentFont.stringWidth(options[2][((TennisGame) game.screens[12]).surfaceIndex])) / 2 - 1, top + spacing / 2 - 1, Graphics.TOP | Graphics.LEFT);
            graphics.setColor(0x00be00);
            graphics.drawString(options[2][((TennisGame) game.screens[12]).surfaceIndex], (game.screenWidth - currentFont.stringWidth(options[2][((TennisGame) game.screens[12]).surfaceIndex])) / 2, top + spacing / 2, Graphics.TOP | Graphics.LEFT);
        }

        //start & back button labels
        graphics.setColor(0xf8e878);
        graphics.setFont(smallBoldFont);
        // Start is left-aligned margin pixels from the left edge. Its top is screenHeight -
        // fontHeight - bottomMargin, so its bottom sits bottomMargin above the screen's bottom
        // edge; for example 208 - 12 - 2 = 194.
        graphics.drawString("Start", margin, game.screenHeight - smallBoldFont.getHeight() - bottomMargin, Graphics.TOP | Graphics.LEFT);

        graphics.setFont(smallBoldFont);
        // The RIGHT anchor makes x = screenWidth - margin the label's right edge, mirroring Start.
        graphics.drawString("Back", game.screenWidth - margin, game.screenHeight - smallBoldFont.getHeight() - bottomMargin, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Handles one input step per call. The arrow offsets decay first, even while loading, so a
     * running animation still settles. The else-if chain gives a fixed priority: start, previous
     * row, next row, previous value, next value, then leaving the screen. At most one of these
     * runs per call.
     */
    public void update() {
        // Steps of 5 from 40 reach exactly 0 after 8 calls.
        if (leftOffset > 0) leftOffset -= 5;
        if (rightOffset > 0) rightOffset -= 5;
        // Input is ignored while the worker loads, so a start button that is still held cannot
        // launch a second load.
        if (loading) return;
        // Buttons 17, 16 or 10 start the match. The settings are fixed at this point, since
        // initMatch runs on this thread before the load begins. These buttons are not released
        // here: run releases them after loading, and the loading flag covers the time in between.
        if (game.isButtonHeld((byte) 17) || game.isButtonHeld((byte) 16) || game.isButtonHeld((byte) 10)) {
            System.out.println("GSQuickGame Update LEGT SOFT");
            leftOffset = 0;
            rightOffset = 0;
            ((TennisGame)game.screens[12]).initMatch();
            System.out.println("GSQuickGame Update LEGT SOFT after 1111");
            loading = true;
            // A new Thread is made for each start, since a Java thread can be started only once;
            // any earlier reference is replaced.
            if (loaderThread != null) {
                loaderThread = null;
            }

            loaderThread = new Thread(this);
            loaderThread.start();
        } else if (game.isButtonHeld((byte) 12) || game.isButtonHeld((byte) 2)) {
            leftOffset = 0;
            rightOffset = 0;
            // Moving to the previous row adds options.length before the modulo. Java's % keeps the
            // sign of the dividend, so -1 % 3 would stay -1. From row 0: 0 - 1 = -1, + 3 = 2, 2 %
            // 3 = 2, the last row.
            selectedRow--;
            selectedRow += options.length;
            selectedRow %= options.length;
            // Both buttons mapped to this action are released, not only the one pressed, since
            // either could be the one held.
            game.releaseKey(12);
            game.releaseKey(2);
        } else if (game.isButtonHeld((byte) 13) || game.isButtonHeld((byte) 8)) {
            leftOffset = 0;
            rightOffset = 0;
            // Moving forward wraps with the modulo alone: from row 2, 3 % 3 = 0.
            selectedRow++;
            selectedRow %= options.length;
            game.releaseKey(13);
            game.releaseKey(8);
        } else if (game.isButtonHeld((byte) 14) || game.isButtonHeld((byte) 4)) {
            // Previous value for the selected row. Difficulty and surface step down and wrap from
            // 0 to their last index (2 and 3). Match length has only two states, so it toggles the
            // same way in both directions.
            switch (selectedRow) {
                case 0:
                    // At 0, difficulty wraps to options[0].length - 1 = 2, so "Easy" goes to
                    // "Hard".
                    if (((TennisGame) game.screens[12]).difficulty > 0) {
                        ((TennisGame) game.screens[12]).difficulty -= 1;
                    } else {
                        ((TennisGame) game.screens[12]).difficulty = (byte) (options[selectedRow].length - 1);
                    }
                    break;
                case 1:
                    // Any value other than 1 becomes 1, so a single press puts the field back into
                    // one of the two displayed states.
                    if (((TennisGame) game.screens[12]).setsToWin == 1) {
                        ((TennisGame) game.screens[12]).setsToWin = 3;
                    } else {
                        ((TennisGame) game.screens[12]).setsToWin = 1;
                    }
                    break;
                case 2:
                    // Surface wraps from 0 to options[2].length - 1 = 3.
                    if (((TennisGame) game.screens[12]).surfaceIndex > 0) {
                        ((TennisGame) game.screens[12]).surfaceIndex -= 1;
                    } else {
                        ((TennisGame) game.screens[12]).surfaceIndex = (byte) (options[selectedRow].length - 1);
                    }
                    break;
            }

            // Starts the left arrow animation; render draws the shift until update has lowered the
            // offset back to 0.
            leftOffset = 40;
            game.releaseKey(14);
            game.releaseKey(4);
        } else if (game.isButtonHeld((byte) 15) || game.isButtonHeld((byte) 6)) {
            // Next value: the mirror of the case above, stepping up and wrapping from the last
            // index back to 0.
            switch (selectedRow) {
                case 0:
                    // At 2, difficulty is not below options[0].length - 1 = 2, so it wraps to 0
                    // and "Hard" goes to "Easy".
                    if (((TennisGame) game.screens[12]).difficulty < (byte) (options[selectedRow].length - 1)) {
                        ((TennisGame) game.screens[12]).difficulty += 1;
                    } else {
                        ((TennisGame) game.screens[12]).difficulty = 0;
                    }
                    break;
                case 1:
                    // Same two-state toggle as on a previous-value press.
                    if (((TennisGame) game.screens[12]).setsToWin == 1) {
                        ((TennisGame) game.screens[12]).setsToWin = 3;
                    } else {
                        ((TennisGame) game.screens[12]).setsToWin = 1;
                    }
                    break;
                case 2:
                    // Surface wraps from 3 back to 0.
                    if (((TennisGame) game.screens[12]).surfaceIndex < (byte) (options[selectedRow].length - 1)) {
                        ((TennisGame) game.screens[12]).surfaceIndex += 1;
                    } else {
                        ((TennisGame) game.screens[12]).surfaceIndex = 0;
                    }
                    break;
            }

            // Starts the right arrow animation, mirrored from the left one.
            rightOffset = 40;
            game.releaseKey(15);
            game.releaseKey(6);
        } else if (game.isButtonHeld((byte) 18) || game.isButtonHeld((byte) 11)) {
            leftOffset = 0;
            rightOffset = 0;
            game.currentScreen = 2;
            game.releaseKey(18);
            game.releaseKey(11);
            selectedRow = 0;
        }
    }

    /**
     * Runs on the worker thread started by update, in this order: load images, switch the canvas
     * to screen 12, release the start buttons, reset the menu row, clear loading, unpause. Release
     * the start buttons before clearing loading, because until then the loading flag is what keeps
     * update from reading them.
     */
    public void run() {
        // load the match resources off the UI thread
        ((TennisGame) game.screens[12]).loadImages();

        //start game
        game.currentScreen = 12;

        // The three start buttons that update checks are released together, matching its
        // condition.
        game.releaseKey(17);
        game.releaseKey(16);
        game.releaseKey(10);
        // The next visit to this menu starts on the first row.
        selectedRow = 0;
        loading = false;
        // Unpausing comes last, after this screen's state has been reset and the new screen is
        // current.
        game.setPaused(false);
    }

    /**
     * Sets the layout values that render uses for box width and for the bottom labels. The
     * constructor calls it, and calling it again restores these values. labelPadding 30 adds 15
     * pixels on each side of the widest header.
     */
    public void resetDefaults() {
            labelPadding = 30;
    margin = 2;
    bottomMargin = 2;
    }
}
