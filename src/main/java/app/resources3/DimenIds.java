/*
 * Holds four fixed int ids named for small and medium margins and paddings.
 */
package app.resources3;

public final class DimenIds {

    public static final int marginSmall = 2131165377;

    public static final int marginMedium = 2131165378;

    public static final int paddingSmall = 2131165383;

    public static final int paddingMedium = 2131165384;
}
