/*
 * Holds one integer constant, assigned once during class initialization.
 */
package app.pdf.ui;

public final class AttrIds {
    public static final int attrId;
    
    static {
        attrId = 2130772031;
    }
}
