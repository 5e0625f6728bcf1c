/*
 * Holds one string resource id, assigned once in a static initializer.
 */
package app.res;

public final class StringIds {

    public static final int resourceId;

    static {
        resourceId = 2132018489;
    }
}
