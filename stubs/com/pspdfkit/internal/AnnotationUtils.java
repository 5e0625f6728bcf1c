// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;

public final class AnnotationUtils {
    private AnnotationUtils() {
    }

    /** True when the annotation carries a note text that gets a hint icon (notes and free text show their text themselves). */
    public static boolean hasNoteHint(@NonNull Annotation annotation) {
        AnnotationType type = annotation.getType();
        return type != AnnotationType.NOTE && type != AnnotationType.FREETEXT && type != AnnotationType.WIDGET
                && !TextUtils.isEmpty(annotation.getContents());
    }
}
