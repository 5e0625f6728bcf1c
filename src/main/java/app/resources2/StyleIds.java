/*
 * Style resource ID stored as a fixed integer, not read from the generated resource class.
 */
package app.resources2;

public final class StyleIds {

    public static final int AdditionsEditText_AccentColor = 2131034139;
}
