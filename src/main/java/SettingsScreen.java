/*
 * Settings menu holding the sound and music volumes and the vibration switch that other code reads
 * through canvas.screens[11]. render redraws the striped background, the title, a labelled slider
 * for each volume and a Back label. update handles at most one action per call and releases the
 * buttons it used before returning. Buttons 14 or 4 lower the selected value by 10 and 15 or 6
 * raise it, while 12, 2, 13 or 8 switch rows. Back, on 18 or 11, pushes both volumes to the canvas
 * and returns to screen 2.
 */
import javax.microedition.lcdui.Graphics;

public class SettingsScreen extends ScreenBase {

    GameCanvas canvas;

    /**
     * Volumes run from 0 to 100 in steps of 10; a byte holds them because 110, the largest value
     * reached before clamping, is below 127.
     */
    public byte    soundVolume   = 100;
    public byte    musicVolume   = 100;
    /**
     * Read by BallPhysics before each hit vibration and by this screen's Back handler; starts off.
     */
    public boolean vibrationOn   = false;

    /**
     * The row buttons toggle it between 0 and 1, and it returns to 0 when the screen is left.
     */
    private byte selectedRow = 0;

    int    rowStartOffset;  
    int     labelX;
    int     sliderX;
    int     sliderWidth;
    int     sliderHeight;
    int     barX;
    int     barTopOffset; 
    int     barHeight;
    int     backMarginX;
    int     backMarginY;
    int     rowSpacing;
    /**
     * Each row's extra gap is screenHeight / rowDivisor, so the layout follows screen height: 208
     * pixels give 10.
     */
    int     rowDivisor;
    byte    maxVolume;
    /**
     * Bar length is volume * barScaleNum / barScaleDen: 100 gives 500 / 6 = 83 pixels, inside the
     * 85-wide outline that starts one pixel to its left.
     */
    int     barScaleNum;
    int     barScaleDen;

    SettingsScreen(GameCanvas c) {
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

        // "Settings" title

        g.setColor(0x00FF00);
        g.setFont(smallBoldFont);
        int titleY = 15;
        g.drawString("Settings", (canvas.screenWidth - smallBoldFont.stringWidth("Settings")) / 2, titleY, Graphics.TOP | Graphics.LEFT);

        // Sound slider (row 0)
        int soundY = titleY + (smallBoldFont.getHeight() + canvas.screenHeight / rowDivisor);
        // The selected row differs only in using the bold font.
        if (selectedRow == 0) {
            g.setColor(0x00FF00);
            g.setFont(smallBoldFont);
            g.drawString("Sound", labelX, soundY, Graphics.TOP | Graphics.LEFT);
            // The outline starts 5 below the label and the bar 6 below, so the 7-high bar sits
            // inside the 9-high outline.
            g.drawRect(sliderX, soundY + 5, sliderWidth, sliderHeight);
            g.setColor(0x8800);
            g.fillRect(barX, soundY + barTopOffset + 2, soundVolume * barScaleNum / barScaleDen, barHeight);
        } else {
            g.setColor(0x00FF00);
            g.setFont(smallPlainFont);
            g.drawString("Sound", labelX, soundY, Graphics.TOP | Graphics.LEFT);
            g.drawRect(sliderX, soundY + 5, sliderWidth, sliderHeight);
            g.setColor(0x8800);
            g.fillRect(barX, soundY + barTopOffset + 2, soundVolume * barScaleNum / barScaleDen, barHeight);
        }

        // Music slider (row 1)
        int musicY = soundY + (rowSpacing + canvas.screenHeight / rowDivisor);
        if (selectedRow == 1) {
            g.setColor(0x00FF00);
            g.setFont(smallBoldFont);
            g.drawString("Music", labelX, musicY, Graphics.TOP | Graphics.LEFT);
            // Music outline and bar sit 3 pixels lower relative to their label than the sound
            // ones.
            g.drawRect(sliderX, musicY + 8, sliderWidth, sliderHeight);
            g.setColor(0x8800);
            g.fillRect(barX, musicY + barTopOffset + 5, musicVolume * barScaleNum / barScaleDen, barHeight);
        } else {
            g.setColor(0x00FF00);
            g.setFont(smallPlainFont);
            g.drawString("Music", labelX, musicY, Graphics.TOP | Graphics.LEFT);
            g.drawRect(sliderX, musicY + 8, sliderWidth, sliderHeight);
            g.setColor(0x8800);
            g.fillRect(barX, musicY + barTopOffset + 5, musicVolume * barScaleNum / barScaleDen, barHeight);
        }

        // Back row
        int backY = musicY + (rowSpacing + canvas.screenHeight / rowDivisor);
        g.setColor(248, 232, 120);
        g.setFont(smallBoldFont);
        // Back is anchored at its top-right corner, backMarginX from the right edge and
        // backMarginY above the bottom.
        g.drawString("Back", canvas.screenWidth - backMarginX, canvas.screenHeight - backMarginY, Graphics.TOP | Graphics.RIGHT);
    }

    // ------------------------------------------------------------------

    public void update() {
        // Back
        if (canvas.isButtonHeld((byte) 18) || canvas.isButtonHeld((byte) 11)) {
            // Volumes reach the canvas only here, so changes made on this screen take effect when
            // it is left.
            canvas.setSoundVolume(soundVolume);
            canvas.setMusicVolume(musicVolume);
            canvas.currentScreen = 2;

            // The click vibration needs both a non-zero sound volume and vibration switched on.
            if (((SettingsScreen) canvas.screens[11]).soundVolume != 0 && ((SettingsScreen) canvas.screens[11]).vibrationOn == true) {
                      canvas.vibrateClick();
            }
            canvas.releaseKey(18);
            canvas.releaseKey(11);
            selectedRow = 0;
            return;
        }

        // Decrease the selected value
        if (canvas.isButtonHeld((byte) 14) || canvas.isButtonHeld((byte) 4)) {
            switch (selectedRow) {
                case 0:
                    // Stepping down from a value that is not a multiple of 10, such as 5, would
                    // give -5, so the result is clamped to 0.
                    if (soundVolume > 0) {
                        soundVolume -= 10;
                        if (soundVolume < 0) soundVolume = 0;
                    }
                    break;
                case 1:
                    if (musicVolume > 0) {
                        musicVolume -= 10;
                        if (musicVolume < 0) musicVolume = 0;
                    }
                    break;
                case 2:
                    // Either direction toggles the switch, and vibrateToggle is called whichever
                    // way it ends up.
                    vibrationOn = !vibrationOn;
                    canvas.vibrateToggle();
                    break;
            }
            // The buttons are released after acting, so holding them does not repeat the change on
            // the next update.
            canvas.releaseKey(14);
            canvas.releaseKey(4);
            return;
        }

        // Increase the selected value
        if (canvas.isButtonHeld((byte) 15) || canvas.isButtonHeld((byte) 6)) {
            switch (selectedRow) {
                case 0:
                    // Raises by 10 and clamps at maxVolume: 95 would become 105 and is cut to 100.
                    // Music uses the literal 100 as its cap.
                    if (soundVolume < maxVolume) {
                        soundVolume += 10;
                        if (soundVolume > maxVolume) soundVolume = maxVolume;
                    }
                    break;
                case 1:
                    if (musicVolume < 100) {
                        musicVolume += 10;
                        if (musicVolume > 100) musicVolume = 100;
                    }
                    break;
                case 2:
                    vibrationOn = !vibrationOn;
                        canvas.vibrateToggle();
                    break;

            }
            canvas.releaseKey(15);
            canvas.releaseKey(6);
            return;
        }

        // Switch row
        if (canvas.isButtonHeld((byte) 12) || canvas.isButtonHeld((byte) 2)) {
            // (selectedRow + 1) % 2 flips between 0 and 1, so both button pairs move the selection
            // the same way.
            selectedRow = (byte)((selectedRow + 1) % 2);
            canvas.releaseKey(12);
            canvas.releaseKey(2);
            return;
        }

        // Switch row
        if (canvas.isButtonHeld((byte) 13) || canvas.isButtonHeld((byte) 8)) {
            selectedRow = (byte)((selectedRow + 1) % 2);
            canvas.releaseKey(13);
            canvas.releaseKey(8);
            return;
        }

        // Fire: no action
        if ((canvas.isButtonHeld((byte) 16) || canvas.isButtonHeld((byte) 5)) && selectedRow == 2) {
        }
    }

    // ------------------------------------------------------------------

    public void initLayout() {
        // Fixed pixel values set once from the constructor; only the row gaps scale with screen
        // height.
        rowStartOffset = 50;
        labelX       = 10;
        sliderX      = 60;
        sliderWidth  = 85;
        sliderHeight = 9;
        barX         = 61;
        barTopOffset = 4;
        barHeight    = 7;
        backMarginX  = 2;
        backMarginY  = 20;
        rowSpacing   = 15;
        rowDivisor   = 20;
        barScaleNum  = 5;
        barScaleDen  = 6;
        maxVolume    = 100; 
    }
}
