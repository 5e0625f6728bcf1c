// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PolylineAnnotation extends Annotation {
    private final List<PointF> points = new ArrayList<>();

    public PolylineAnnotation(int pageIndex, @NonNull List<PointF> points) {
        super(pageIndex);
        this.points.addAll(points);
        if (!points.isEmpty()) {
            android.graphics.RectF bounds = new android.graphics.RectF(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
            for (PointF p : points) {
                bounds.union(p.x, p.y);
            }
            // PDF rectangles keep top above bottom.
            setBoundingBox(new android.graphics.RectF(bounds.left, bounds.bottom, bounds.right, bounds.top));
        }
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.POLYLINE;
    }

    @NonNull
    public List<PointF> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(@NonNull List<PointF> newPoints) {
        List<PointF> old = getPoints();
        points.clear();
        points.addAll(newPoints);
        changed(PROPERTY_POINTS, old, getPoints());
    }
}
