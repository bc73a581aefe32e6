import javax.microedition.lcdui.Graphics;

public class CreditsScreen extends ScreenBase {
    GameCanvas canvas;
    String titleText = "TENNIS ";
    String subtitleText = " ";
    byte creditPage = 0;
    String[] copyrightLines = new String[]{"", "Copyright 2014:", "Sample Studio Pvt.Ltd.", "Springfield,Country.", "For more details please", "Contact us at", "www.studio.example"};
    /**
     * Read in groups of three per credit page: a heading at index 3k and two entries after it, so
     * nine strings cover pages 10 to 12.
     */
    String[] creditLines = new String[]{"Game Design", "Jamie Rivera", "", "Game Programming", "Jamie Rivera", "Sam Carter", "Graphics", "Robin Hayes", ""};
    int centerDivisor;
    int backX;
    int backY;
    int titleY;
    int subtitleY;
    int copyrightY;
    int creditsY;

    CreditsScreen(GameCanvas canvas) {
        this.canvas = canvas;
        this.initLayout();
    }

    public void render(Graphics g) {
        g.setColor(119, 16, 20);
        g.fillRect(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
        g.setColor(118, 50, 51);
        // Stripes start every 8 pixels and are 4 pixels tall, drawn over the solid fill.
        for (int i = 0; i < this.canvas.screenHeight; i += 8) {
            g.fillRect(0, i, this.canvas.screenWidth, 4);
        }
        g.setColor(16763904);
        g.setFont(this.smallBoldFont);
        // Anchor 20 is TOP|LEFT, so x is the left edge of the text, and halving the spare width
        // centres it.
        g.drawString(this.titleText, (this.canvas.screenWidth - this.smallBoldFont.stringWidth(this.titleText)) / 2, this.titleY, 20);
        g.drawString(this.subtitleText, (this.canvas.screenWidth - this.smallBoldFont.stringWidth(this.subtitleText)) / 2, this.subtitleY, 20);
        switch (this.creditPage) {
            case 10:
            case 11:
            case 12:
                g.setColor(65280);
                g.setFont(this.smallBoldFont);
                // Page 11 gives base index (11 - 10) * 3 = 3: the heading at index 3 at y 55, then
                // entries 4 and 5 at y 70 and 85. centerDivisor is 2, which centres each line.
                g.drawString(this.creditLines[(this.creditPage - 10) * 3], (this.canvas.screenWidth - this.smallBoldFont.stringWidth(this.creditLines[(this.creditPage - 10) * 3])) / this.centerDivisor, 55, 20);
                g.setColor(65280);
                g.setFont(this.smallPlainFont);
                for (int i = 1; i < 3; ++i) {
                    g.drawString(this.creditLines[(this.creditPage - 10) * 3 + i], (this.canvas.screenWidth - this.smallPlainFont.stringWidth(this.creditLines[(this.creditPage - 10) * 3 + i])) / this.centerDivisor, 55 + 15 * i, 20);
                }
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                g.setColor(65280);
                g.setFont(this.smallPlainFont);
                for (int i = 0; i < this.copyrightLines.length; ++i) {
                    g.drawString(this.copyrightLines[i], (this.canvas.screenWidth - this.smallPlainFont.stringWidth(this.copyrightLines[i])) / this.centerDivisor, this.copyrightY + 15 * i, 20);
                }
        }
        g.setColor(248, 232, 120);
        g.setFont(this.smallBoldFont);
        // Anchor 24 is TOP|RIGHT, so the label ends backX pixels from the right edge.
        g.drawString("Back", this.canvas.screenWidth - this.backX, this.canvas.screenHeight - this.backY, 24);
    }

    public void update() {
        if (this.canvas.isButtonHeld((byte) 18) || this.canvas.isButtonHeld((byte) 11)) {
            this.canvas.currentScreen = 2;
            if (((SettingsScreen) this.canvas.screens[11]).vibrationOn) {
                this.canvas.vibrateClick();
            }
            this.canvas.releaseKey(18);
            this.canvas.releaseKey(11);
            this.creditPage = 0;
        } else if ((this.canvas.isButtonHeld((byte) 13) || this.canvas.isButtonHeld((byte) 8)) && this.creditPage < 12) {
            ++this.creditPage;
            this.canvas.releaseKey(13);
            this.canvas.releaseKey(8);
        } else if ((this.canvas.isButtonHeld((byte) 12) || this.canvas.isButtonHeld((byte) 2)) && this.creditPage > 0) {
            --this.creditPage;
            // Going back from any page up to 10 lands on 0, because pages 1 to 9 look the same;
            // from 12 it goes to 11, then 10, then 0.
            if (this.creditPage <= 9) {
                this.creditPage = 0;
            }
            this.canvas.releaseKey(12);
            this.canvas.releaseKey(2);
        }
    }

    public void initLayout() {
        this.centerDivisor = 2;
        this.backX = 2;
        this.backY = 20;
        this.titleY = 15;
        this.subtitleY = 30;
        this.creditsY = 45;
        this.copyrightY = 55;
    }
}
