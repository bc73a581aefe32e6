import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames lie side by side in one image, each width pixels wide. x is the horizontal centre and y
 * the bottom of the sprite.
 */
public class Sprite {

    // The sprite frame width
    public int width;

    // The sprite frame height
    public int height;

    // The sprite frames
    public Image image;

    // The sprite frame count
    public int frameCount = 0;

    // The current sprite frame
    public int frame = 0;

    // The current sprite location
    public int x;
    public int y;

    public Sprite( Image image, int width, int height, int frameCount ) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.frameCount = frameCount;
    }

    // Sets the current frame
    public void setFrame( int frame ) {
        this.frame = frame;
    }

    public void setPosition( int x, int y ) {
        this.x = x;
        this.y = y;
    }

    // Draws the current frame of this sprite
    public void draw( Graphics g ) {
        // The caller's clip is saved and restored, so drawing a sprite never changes it.
        int clipX = g.getClipX( );
        int clipY = g.getClipY( );
        int clipWidth = g.getClipWidth( );
        int clipHeight = g.getClipHeight( );

        // clipRect intersects with the caller's clip; for x 100, width 20 and height 30 the
        // visible box is x 90 to 110, y - 30 to y.
        g.clipRect( this.x - ( this.width / 2 ), this.y - this.height, this.width, this.height );
        // Shifting left by width * frame puts that frame in the box. Frame 2 at x 100 places the
        // image at 50, so its pixels 40 to 60 show at 90 to 110. setFrame does not check
        // frameCount.
        g.drawImage(image, this.x - ( this.width * this.frame ) - ( this.width / 2 ), this.y, Graphics.BOTTOM | Graphics.LEFT );
        
        g.setClip( clipX, clipY, clipWidth, clipHeight );
    }
    public void drawAt( Graphics g, int x, int y, int f ) {
        setPosition( x, y );
        setFrame( f );
        draw( g );
    }

   
    // Frees any resources used by this sprite
    public void dispose( ) {
        if ( image != null ) {
            image = null;
        }
    }
}
