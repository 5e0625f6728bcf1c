/*
 * Aliases three generated dimension ids for the polygon's corner radius and stroke widths; resolve
 * them before use.
 */
package res;

import de.mycrafty.mycrafty.R;

/**
 * Dimension ids of the document polygon view.
 */
public final class PolygonViewDimens {
    public static final int cornerRadius = R.dimen.gallero_polygon_corner_radius;
    public static final int strokeWidth = R.dimen.gallero_polygon_stroke_width;
    public static final int autoSnappingStrokeWidth = R.dimen.gallero_polygon_autosnap_stroke_width;

    private PolygonViewDimens() {
    }
}
