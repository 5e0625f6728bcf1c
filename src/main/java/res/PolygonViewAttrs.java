/*
 * Aliases the generated PolygonView styleable array and its attribute indexes, so the polygon view
 * can read fill, stroke, corner, auto-snap progress and shadow settings from a typed array.
 */
package res;

import de.mycrafty.mycrafty.R;

/**
 * Styleable attributes of the document polygon view.
 */
public final class PolygonViewAttrs {
    /**
     * Pass this array when obtaining styled attributes; every int field below is a position in it,
     * not a resource id.
     */
    public static final int[] styleable = R.styleable.PolygonView;
    public static final int fillColor = R.styleable.PolygonView_polygon_fill_color;
    public static final int strokeColor = R.styleable.PolygonView_polygon_stroke_color;
    public static final int fillColorOK = R.styleable.PolygonView_polygon_fill_color_ok;
    public static final int strokeColorOK = R.styleable.PolygonView_polygon_stroke_color_ok;
    public static final int cornerRadius = R.styleable.PolygonView_polygon_corner_radius;
    public static final int strokeWidth = R.styleable.PolygonView_polygon_stroke_width;
    public static final int autoSnappingProgressStrokeWidth = R.styleable.PolygonView_polygon_autosnap_progress_stroke_width;
    public static final int autoSnappingProgressStrokeColor = R.styleable.PolygonView_polygon_autosnap_progress_stroke_color;
    public static final int drawShadows = R.styleable.PolygonView_polygon_draw_shadows;

    private PolygonViewAttrs() {
    }
}
