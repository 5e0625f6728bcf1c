/*
 * Color resource IDs stored as fixed integers, not read from the generated resource class.
 */
package app.resources2;

public final class ColorIds {

    public static final int button_background_state = 2131623963;
    public static final int focused_accent_color = 2131623964;
}
