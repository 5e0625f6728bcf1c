// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class RedactionAnnotation extends Annotation {
    public RedactionAnnotation(int pageIndex, @NonNull RectF rect) {
        super(pageIndex);
        setBoundingBox(rect);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.REDACT;
    }
}
