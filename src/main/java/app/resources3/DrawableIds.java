/*
 * Holds one fixed int id named for a search icon.
 */
package app.resources3;

public final class DrawableIds {

    public static final int iconSearch = 2131231160;
}
