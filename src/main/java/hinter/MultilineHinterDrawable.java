/*
 * Anchors the hint icon to the first vertex of an ink, polyline or polygon annotation and places
 * it horizontally centered just below that point on screen. The anchor is recomputed when the
 * drawable is built and when a matching property changes. The listener registered in the
 * constructor is removed in release.
 */
package hinter;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.PolylineAnnotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.PolygonAnnotation;
import com.pspdfkit.internal.OnAnnotationPropertyChangeListener;
import com.pspdfkit.internal.TransformationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawable for ink, polygon, and polyline annotations.
 */
public class MultilineHinterDrawable extends BaseHinterDrawable implements OnAnnotationPropertyChangeListener {

    public MultilineHinterDrawable(final Drawable drawable, com.pspdfkit.annotations.Annotation annotation, HinterStyle style) {
        super(drawable, annotation, style);
        annotation.getInternal().addOnAnnotationPropertyChangeListener(this);
        updateFromAnnotation();
    }

    @Override
    public void updateMatrix(final Matrix matrix) {
        super.updateMatrix(matrix);
        TransformationUtils.convertPdfPointToViewPoint(pdfAnchor, screenAnchor, getPdfToPageTransformation());

        // Left is centered on the anchor, but top starts half a height below it, so the icon sits
        // beneath the point. Anchor (200, 300) with halfWidth and halfHeight 12 and width and
        // height 24 gives left 188, top 312, right 212 and bottom 336. The int casts truncate
        // fractions.
        screenRect.left = (int) (screenAnchor.x - halfWidth);
        screenRect.top = (int) (screenAnchor.y + halfHeight);
        screenRect.right = screenRect.left + width;
        screenRect.bottom = screenRect.top + height;
    }

    @Override
    public void release() {
        super.release();
        annotation.getInternal().removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    protected void updateFromAnnotation() {
        if (annotation.getType() == AnnotationType.INK) {
            final List<List<PointF>> lines = ((InkAnnotation) annotation).getLines();
            // For ink, only the first point of the first stroke is used. With no strokes or an
            // empty first stroke, the previous anchor is kept.
            final List<PointF> firstLine = lines.size() > 0 ? lines.get(0) : new ArrayList<>();

            if (!firstLine.isEmpty()) {
                pdfAnchor = firstLine.get(0);
            }

        } else if (annotation.getType() == AnnotationType.POLYLINE) {
            final List<PointF> points = ((PolylineAnnotation) annotation).getPoints();

            // For polylines and polygons, an empty point list likewise leaves the anchor as it
            // was.
            if (!points.isEmpty()) {
                pdfAnchor = points.get(0);
            }

        } else if (annotation.getType() == AnnotationType.POLYGON) {
            final List<PointF> points = ((PolygonAnnotation) annotation).getPoints();

            if (!points.isEmpty()) {
                pdfAnchor = points.get(0);
            }

        } else {
            // Other types are rejected; the provider builds this class only for ink, polyline and
            // polygon annotations.
            throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
        }
        // The base update runs last, once pdfAnchor holds its new value.
        super.updateFromAnnotation();
    }

    @Override
    public void onAnnotationPropertyChange(com.pspdfkit.annotations.Annotation annotation, int i, @Nullable Object o, @Nullable Object o1) {
        // Recompute the anchor point when one of these properties changes.
        if (i == 100 || i == 103) {
            updateFromAnnotation();
        }
    }
}
