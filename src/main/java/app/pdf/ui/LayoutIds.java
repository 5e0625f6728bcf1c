/*
 * Holds one integer constant, assigned once when the class first initializes.
 */
package app.pdf.ui;

public final class LayoutIds {
    public static final int layoutId;
    
    static {
        layoutId = 2131427383;
    }
}
