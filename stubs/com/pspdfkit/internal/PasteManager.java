// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.Maybe;

/** Pastes copied annotations. The stand-in has no annotation clipboard, so nothing can be pasted. */
public class PasteManager {
    public boolean isPasteEnabled() {
        return false;
    }

    @NonNull
    public Maybe<Annotation> pasteAnnotation(int pageIndex, @NonNull PointF pdfPoint) {
        return Maybe.empty();
    }
}
