// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class InkAnnotation extends Annotation {
    private final List<List<PointF>> lines = new ArrayList<>();

    public InkAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.INK;
    }

    @NonNull
    public List<List<PointF>> getLines() {
        return new ArrayList<>(lines);
    }

    /** Sets the strokes; the bounding box becomes their union. */
    public void setLines(@NonNull List<List<PointF>> newLines) {
        List<List<PointF>> old = getLines();
        lines.clear();
        RectF bounds = null;
        for (List<PointF> line : newLines) {
            lines.add(new ArrayList<>(line));
            for (PointF p : line) {
                if (bounds == null) bounds = new RectF(p.x, p.y, p.x, p.y);
                else bounds.union(p.x, p.y);
            }
        }
        if (bounds != null) setBoundingBox(bounds);
        changed(PROPERTY_LINES, old, getLines());
    }
}
