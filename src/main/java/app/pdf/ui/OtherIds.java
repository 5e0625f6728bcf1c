/*
 * Holds two int constants that are set once during class initialization.
 */
package app.pdf.ui;

public final class OtherIds{

    public static final int resIdA;
    public static final int resIdB;

    static{
        resIdA=2132148224;
        resIdB=2132148225;
    }
}
