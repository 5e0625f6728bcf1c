// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.utils;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

public final class PdfUtils {
    private PdfUtils() {
    }

    /** Union of PDF rectangles (top above bottom); an empty list gives an empty rectangle. */
    @NonNull
    public static RectF createPdfRectUnion(@NonNull List<RectF> rects) {
        RectF union = null;
        for (RectF r : rects) {
            if (union == null) {
                union = new RectF(r);
            } else {
                union.left = Math.min(union.left, r.left);
                union.right = Math.max(union.right, r.right);
                union.top = Math.max(union.top, r.top);
                union.bottom = Math.min(union.bottom, r.bottom);
            }
        }
        return union == null ? new RectF() : union;
    }
}
