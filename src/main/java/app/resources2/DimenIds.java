/*
 * Dimension resource IDs stored as fixed integers, not read from the generated resource class.
 */
package app.resources2;

public final class DimenIds {

    public static final int default_padding = 2131427389;
    public static final int double_padding = 2131427390;
    public static final int triple_padding = 2131427391;
}
