/*
 * Holds four integer constants, colorOne to colorFour, set to consecutive values in one static
 * initializer.
 */
package app.pdf.ui;

public final class ColorIds {
    public static final int colorOne;
    public static final int colorTwo;
    public static final int colorThree;
    public static final int colorFour;
    
    static {
        colorOne = 2131623959;
        colorTwo = 2131623960;
        colorThree = 2131623961;
        colorFour = 2131623962;
    }
}
