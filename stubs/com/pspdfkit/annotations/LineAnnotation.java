// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

public class LineAnnotation extends Annotation {
    public static final int PROPERTY_LINE_END_TYPES = 101;

    private Pair<LineEndType, LineEndType> lineEnds = new Pair<>(LineEndType.NONE, LineEndType.NONE);

    public LineAnnotation(int pageIndex, @NonNull RectF rect) {
        super(pageIndex);
        setBoundingBox(rect);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.LINE;
    }

    @NonNull
    public Pair<LineEndType, LineEndType> getLineEnds() {
        return lineEnds;
    }

    public void setLineEnds(@NonNull LineEndType lineEnd1, @NonNull LineEndType lineEnd2) {
        Pair<LineEndType, LineEndType> old = lineEnds;
        lineEnds = new Pair<>(lineEnd1, lineEnd2);
        changed(PROPERTY_LINE_END_TYPES, old, lineEnds);
    }
}
