/**
 * Fixed-point vector in which 4096 stands for 1.0; 2.5 is stored as 10240.
 */
public class FixedVector {
    // All components are scaled by 4096
    int x, y, z;
    
    // The fixed-point scale; 4096 represents 1.0
    int scale = 4096;

    // Constructs a zero vector (0, 0, 0)
    public FixedVector() {
        this.x = 0;
        this.y = 0;
        this.z = 0;
    }
    
    
    // Constructs a vector from three fixed-point integer components.
    public FixedVector( int x, int y, int z ) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    // Copy constructor: Creates a new vector from an existing one.
    public FixedVector( FixedVector v ) {
        this.x = v.x;
        this.y = v.y;
        this.z = v.z;
    }
    
    // Returns the length (magnitude) of this vector
    //
    // @return the length of the vector in fixed point
    public int length( ) {
        // Inherits the range of dot, so components beyond about 11.3 overflow before the square
        // root.
        return FixedMath.sqrt( dot( this ) );
    }
        
    // Sets the x component of this vector
    //
    // @param x the new x value (in fixed point)
    public void setX( int x ) {
        this.x = x;
    }
    
    // Sets the z component of this vector
    //
    // @param z the new z value (in fixed point)
    public void setZ( int z ) {
        this.z = z;
    }
    
    // Sets all three components of the vector
    public void set( int x, int y, int z ) {
        this.x = x;
        this.y = y;
        this.z = z;
        // set puts scale back to 4096, while copy takes the other vector's scale.
        scale = 4096;
    }
    
    // Copies another vector into this vector
    public void copy( FixedVector v ) {
        x = v.x;
        y = v.y;
        z = v.z;
        scale = v.scale;
    }
    
    // Calculates the dot product with another vector
    public int dot( FixedVector v ) {
        // Each product is divided by 4096 to stay in scale: 2.0 times 3.0 gives 8192 * 12288 /
        // 4096 = 24576, which is 6.0. A product overflows int once components pass about 46340,
        // roughly 11.3.
        return x * v.x / 4096 + y * v.y / 4096 + z * v.z / 4096;
    }
    
    // Adds a vector to this vector
    public void add( FixedVector v ) {
        if ( scale != v.scale ) 
     {
              // When scales differ, the argument v is rescaled in place, so the caller's vector
              // changes.
              int scalefactor = scale * 4096 / v.scale; 
              v.x *= scalefactor;
              v.y *= scalefactor;
              v.z *= scalefactor;
              v.scale = scale;
        }
        x += v.x;
        y += v.y;
        z += v.z;
    }
    
    // Subtracts a vector from this vector
    public void subtract( FixedVector v ) {
        if ( scale != v.scale ) 
        {
            int scalefactor = scale * 4096 / v.scale;
            v.x *= scalefactor;
            v.y *= scalefactor;
            v.z *= scalefactor;
            v.scale = scale;
        }
       x -= v.x;
               y -= v.y;
        z -= v.z;
    }
    
    
    
    public int angleTo( FixedVector v )
    {
        // The long multiply keeps dot * 4096 * 4096 from overflowing int before dividing. A
        // zero-length vector makes the divisor 0 and throws ArithmeticException.
        return FixedMath.acos( (int)( dot( v ) * 4096L * 4096L / ( length( ) * v.length( ) ) ) );
    }
    
    public String toString( ) {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
