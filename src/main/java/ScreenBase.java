import javax.microedition.lcdui.Font;

/**
 * These fonts are static and shared by every screen.
 */
public abstract class ScreenBase implements Screen {
    /**
     * Font.getFont(face, style, size): 32 is FACE_MONOSPACE, style 0 is plain and 1 is bold, size
     * 8 is small, 0 medium and 16 large.
     */
    public static Font smallPlainFont = Font.getFont(32, 0, 8);
    public static Font smallBoldFont = Font.getFont(32, 1, 8);
    public static Font mediumBoldFont = Font.getFont(32, 1, 0);
    public static Font largeBoldFont = Font.getFont(32, 1, 16);
}
