/*
 * Holds four fixed int ids named for surface, on-surface, error and outline colors.
 */
package app.resources3;

public final class ColorIds {

    public static final int colorSurface = 2131099773;

    public static final int colorOnSurface = 2131099879;

    public static final int colorError = 2131099880;

    public static final int colorOutline = 2131099881;
}
