/*
 * Holds four integer constants, idOne to idFour, with consecutive values assigned in one static
 * initializer.
 */
package app.pdf.ui;

public final class ViewIds {
    public static final int idOne;
    public static final int idTwo;
    public static final int idThree;
    public static final int idFour;
    
    static {
        idOne = 2131296271;
        idTwo = 2131296272;
        idThree = 2131296273;
        idFour = 2131296274;
    }
}
