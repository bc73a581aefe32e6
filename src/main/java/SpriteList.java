public class SpriteList {

    // The sprites in this list
    private Sprite[] items;

    // The number of items in the list
    private int count = -1;

    // The currently selected sprite
    private int selectedIndex = -1;

    // Constructs the sprite list.
    //
    // @param   numItems the maximum number of sprites allowed in this list
    public SpriteList( int numItems ) {
        items = new Sprite[ numItems ];
        count = 0;
    }

    // Adds the specified sprite to the list.
    //
    // @param   item the sprite to add
    // @return  the index where the sprite was added, or -1 if the list is full
    public int add( Sprite item ) {
        // Slots fill in order; a full list stores nothing and returns -1.
        if ( count < items.length  ) {
            items[ count++ ] = item;
            return count - 1;
        }
        return -1;
    }

    // Specifies the currently selected sprite.
    //
    // @param   index the sprite to select
    public void setSelectedIndex( int index ) {
        // No range check here; getSelected throws ArrayIndexOutOfBoundsException while the index
        // is still -1 or past the array.
        this.selectedIndex = index;
    }

    // Gets the currently selected sprite.
    //
    // @return  the index of the selected sprite
    public int getSelectedIndex( ) {
        return selectedIndex;
    }

    // Returns the selected sprite.
    //
    // @return the selected sprite
    public Sprite getSelected( ) {
        return items[ selectedIndex ];
    }

    // Releases the sprite array
    public void clear( ) {
        // After clear, add and getSelected throw NullPointerException.
        if ( items != null ) {
            items = null;
        }
    }
}
