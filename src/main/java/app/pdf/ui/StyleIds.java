/*
 * Holds four integer constants, styleOne to styleFour, each one above the last and assigned during
 * class initialization.
 */
package app.pdf.ui;

public final class StyleIds {
    public static final int styleOne;
    public static final int styleTwo;
    public static final int styleThree;
    public static final int styleFour;
    
    static {
        styleOne = 2131820567;
        styleTwo = 2131820568;
        styleThree = 2131820569;
        styleFour = 2131820570;
    }
}
