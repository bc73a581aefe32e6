/*
 * Draws the main menu and handles its input, and switches between two item lists by
 * canvas.isPaused(): five items normally, and six starting with a resume entry while a game is
 * paused. render draws every item of the visible list, a ball image beside the selected row and
 * the soft-key labels. update moves selected with wraparound, and on a select key it sets
 * canvas.currentScreen from selected and the pause state. The screen uses fixed slots of
 * canvas.screens: 3 as a QuickGame, 8 for a new ExitScreen, 11 as a SettingsScreen and 12 as a
 * TennisGame.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenuScreen extends ScreenBase {
    GameCanvas canvas;
    /**
     * Index into whichever list is visible; update keeps it between 0 and that list's length minus
     * 1.
     */
    int selected = 0;
    int animTick;
    /**
     * Grows by one every third render until it equals the visible list's length; End Game steps it
     * back by one.
     */
    int revealCount;
    int rowHeight;
    int[] fadeOffsets = {230, 230, 230, 230, 230, 230, 230};
    /**
     * Loaded once by the constructor. The background may stay null, and render then paints a solid
     * fill instead.
     */
    Image backgroundImage = null;
    Image logoImage = null;
    Image ballImage = null;
    private final String[] menuItems = {"Start Game", "Settings", "Instructions", "About", "Exit"};
    private final String[] gameMenuItems = {"Resume Game", "End Game", "Settings", "Instructions", "About", "Exit"};
    int textX;
    int textY;
    int ballX;
    int ballY;
    int marginX;
    int bottomMargin;
    int startX;
    int startY;
    int resumeX;
    int resumeY;
    int settingsX;
    int settingsY;
    int aboutX;
    int aboutY;
    int instructionsX;
    int instructionsY;
    int exitX;
    int exitY;
    int endX;
    int endY;
    int helpX;
    int helpY;
    int pauseY;
    int cursorInsetX;
    int cursorInsetY;
    int cursorWidth;
    int cursorHeight;

    public MainMenuScreen(GameCanvas canvas) {
        this.canvas = canvas;
        this.initLayout();
        this.selected = 0;
        // All three images load in one try, so a failure shows an alert and leaves that image and
        // the ones after it null.
        try {
            if (this.logoImage == null) {
                this.logoImage = Image.createImage("/tenezlogo.png");
            }
            if (this.ballImage == null) {
                this.ballImage = Image.createImage("/ballmenu.png");
            }
            if (this.backgroundImage == null) {
                this.backgroundImage = Image.createImage("/Menu.jpg");
            }
        } catch (Exception ex) {
            canvas.showAlert("GSMainMenut==" + ex);
        }
    }

    public void render(Graphics graphics) {
        int itemIndex;
        try {
            if (this.backgroundImage != null) {
                graphics.drawImage(this.backgroundImage, 0, 0, 20);
            } else {
                graphics.setColor(59, 155, 7);
                graphics.fillRect(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.canvas.showAlert("GSMainMenut  render==" + ex);
            System.out.println("err in menu image");
        }
        String[] items = this.menuItems;
        // The paused list is one item longer, so row i and selected point to different entries
        // depending on the pause state.
        String[] visibleItems = this.canvas.isPaused() ? this.gameMenuItems : this.menuItems;
        this.animTick++;
        // At one step every third frame, a five-item list reaches its full count after 15 renders.
        if (this.animTick % 3 == 0 && this.revealCount < visibleItems.length) {
            this.revealCount++;
        }
        graphics.setFont(this.smallBoldFont);
        for (itemIndex = 0; itemIndex < visibleItems.length; itemIndex++) {
            graphics.setColor(255, 255, 255);
            if (visibleItems[itemIndex] != null) {
                // Anchor 20 is TOP|LEFT. Rows are rowHeight apart starting from textY, so row 2
                // sits at 60 + 2 * 37 = 134.
                graphics.drawString(visibleItems[itemIndex], this.textX, this.textY + this.rowHeight * itemIndex, 20);
                continue;
            }
            graphics.drawString("string null", this.textX, this.canvas.screenHeight / 2, 20);
        }
        if (this.revealCount < visibleItems.length + 1 || this.revealCount == visibleItems.length + 1) {
            for (itemIndex = 0; itemIndex < visibleItems.length; itemIndex++) {
                // The ball is drawn only beside the selected row, at ballY + index * rowHeight.
                // The last row's ball is raised 2 pixels, so with five items it sits at 62 + 148 -
                // 2 = 208.
                if (itemIndex == this.selected) {
                    if (itemIndex == visibleItems.length - 1) {
                        graphics.drawImage(this.ballImage, this.ballX, this.ballY + itemIndex * this.rowHeight - 2, 20);
                    } else {
                        graphics.drawImage(this.ballImage, this.ballX, this.ballY + itemIndex * this.rowHeight, 20);
                    }
                }
                graphics.setColor(FixedMath.max(40 - this.fadeOffsets[itemIndex], 0) * 255 / 20, FixedMath.max(40 - this.fadeOffsets[itemIndex], 0) * 14 / 20, FixedMath.max(40 - this.fadeOffsets[itemIndex], 0) * 14 / 20);
            }
        }
        graphics.setColor(248, 232, 120);
        graphics.setFont(this.smallBoldFont);
        if (!this.canvas.isPaused()) {
            // Subtracting the font height from the top-anchored y puts the label bottomMargin
            // pixels above the bottom edge. Back uses anchor 24, TOP|RIGHT, so it ends marginX
            // from the right edge. While paused, only Select is drawn.
            graphics.drawString("Select", this.marginX, this.canvas.screenHeight - this.smallBoldFont.getHeight() - this.bottomMargin, 20);
        }
        if (!this.canvas.isPaused()) {
            graphics.drawString("Back", this.canvas.screenWidth - this.marginX, this.canvas.screenHeight - this.smallBoldFont.getHeight() - this.bottomMargin, 24);
        }
        if (this.canvas.isPaused()) {
            graphics.drawString("Select", this.marginX, this.canvas.screenHeight - this.smallBoldFont.getHeight() - this.bottomMargin, 20);
        }
    }

    public void update() {
        // Input is ignored until canvas.pausedTime passes 168. Each branch releases all four keys
        // of its group, whichever one fired.
        if (this.canvas.pausedTime > 168L) {
            if (this.canvas.isButtonHeld((byte) 17) || this.canvas.isButtonHeld((byte) 16) || this.canvas.isButtonHeld((byte) 5) || this.canvas.isButtonHeld((byte) 10)) {
                ((TennisGame) this.canvas.screens[12]).matchOver = false;
                // Each label leads to the same screen in both lists, with paused indices one
                // higher: Settings to 11, Instructions to 6, About to 7 and Exit to a new
                // ExitScreen at 8. Index 0 starts a game on screen 13, or resumes it while paused.
                switch (this.selected) {
                    case 0:
                        if (this.canvas.isPaused()) {
                            this.selected = 0;
                            this.canvas.currentScreen = 3;
                            ((QuickGame) this.canvas.screens[3]).loading = true;
                            try {
                                if (((QuickGame) this.canvas.screens[3]).loaderThread != null) {
                                    ((QuickGame) this.canvas.screens[3]).loaderThread = null;
                                }
                            } catch (Exception ex) {
                                this.canvas.showAlert("GSMainMenut  update case 0 ==" + ex);
                            }
                            ((QuickGame) this.canvas.screens[3]).loaderThread = new Thread((QuickGame) this.canvas.screens[3]);
                            ((QuickGame) this.canvas.screens[3]).loaderThread.start();
                        } else {
                            this.canvas.currentScreen = 13;
                        }
                        break;
                    case 1:
                        if (this.canvas.isPaused()) {
                            System.out.println("jordan new game stare    if kai under");
                            // End Game clears the pause, resets the match through initMatch and
                            // puts the cursor back on the first item.
                            this.canvas.setPaused(false);
                            ((TennisGame) this.canvas.screens[12]).initMatch();
                            this.selected = 0;
                            this.revealCount--;
                        } else {
                            this.canvas.currentScreen = 11;
                        }
                        break;
                    case 2:
                        if (this.canvas.isPaused()) {
                            this.canvas.currentScreen = 11;
                        } else {
                            this.canvas.currentScreen = 6;
                        }
                        break;
                    case 3:
                        if (this.canvas.isPaused()) {
                            this.canvas.currentScreen = 6;
                        } else {
                            this.canvas.currentScreen = 7;
                        }
                        break;
                    case 4:
                        if (this.canvas.isPaused()) {
                            this.canvas.currentScreen = 7;
                        } else {
                            this.canvas.screens[8] = new ExitScreen(this.canvas);
                            this.canvas.currentScreen = 8;
                        }
                        break;
                    case 5:
                        // Case 5 exists only in the paused list, which has six items.
                        this.canvas.screens[8] = new ExitScreen(this.canvas);
                        this.canvas.currentScreen = 8;
                        break;
                }
                if (((SettingsScreen) this.canvas.screens[11]).vibrationOn) {
                    this.canvas.vibrateClick();
                }
                this.canvas.releaseKey(17);
                this.canvas.releaseKey(10);
                this.canvas.releaseKey(5);
                this.canvas.releaseKey(16);
            } else if (this.canvas.isButtonHeld((byte) 12) || this.canvas.isButtonHeld((byte) 14) || this.canvas.isButtonHeld((byte) 4) || this.canvas.isButtonHeld((byte) 2)) {
                // Moving up past 0 wraps to the last item: index 5 while paused, 4 otherwise.
                if (--this.selected < 0) {
                    this.selected = ((this.canvas.isPaused()) ? this.gameMenuItems.length : this.menuItems.length) - 1;
                }
                this.canvas.releaseKey(2);
                this.canvas.releaseKey(4);
                this.canvas.releaseKey(12);
                this.canvas.releaseKey(14);
            } else if (this.canvas.isButtonHeld((byte) 13) || this.canvas.isButtonHeld((byte) 15) || this.canvas.isButtonHeld((byte) 6) || this.canvas.isButtonHeld((byte) 8)) {
                // Moving down past the last item wraps to 0, using the length of the list that is
                // visible.
                if (++this.selected > ((this.canvas.isPaused()) ? this.gameMenuItems.length : this.menuItems.length) - 1) {
                    this.selected = 0;
                }
                this.canvas.releaseKey(6);
                this.canvas.releaseKey(8);
                this.canvas.releaseKey(13);
                this.canvas.releaseKey(15);
            } else if (!this.canvas.isPaused() && ((this.canvas.isButtonHeld((byte) 18)) || this.canvas.isButtonHeld((byte) 11))) {
                if (((SettingsScreen) this.canvas.screens[11]).vibrationOn) {
                    this.canvas.vibrateClick();
                }
                this.canvas.currentScreen = 1;
                this.canvas.releaseKey(18);
                this.canvas.releaseKey(11);
            }
        }
    }

    /**
     * Fixed pixel positions that are not derived from the screen size. render reads textX, textY,
     * rowHeight, ballX, ballY, marginX and bottomMargin.
     */
    public void initLayout() {
        this.ballX = 56;
        this.ballY = 62;
        this.rowHeight = 37;
        this.marginX = 2;
        this.bottomMargin = 2;
        this.startX = 48;
        this.textX = 85;
        this.textY = 60;
        this.startY = 30;
        this.resumeY = 55;
        this.settingsY = 118;
        this.settingsX = 20;
        this.aboutY = 36;
        this.aboutX = 48;
        this.instructionsY = 105;
        this.instructionsX = 20;
        this.exitY = 54;
        this.exitX = 51;
        this.endY = 87;
        this.endX = 17;
        this.resumeX = 38;
        this.helpX = 50;
        this.helpY = 105;
        this.pauseY = 20;
        this.cursorInsetX = 5;
        this.cursorInsetY = 5;
        this.cursorWidth = 10;
        this.cursorHeight = 18;
    }
}
