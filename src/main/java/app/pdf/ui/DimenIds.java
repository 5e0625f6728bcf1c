/*
 * Holds one integer constant, assigned once when the class first initializes.
 */
package app.pdf.ui;

public final class DimenIds {
    public static final int dimenId;
    
    static {
        dimenId = 2131034137;
    }
}
