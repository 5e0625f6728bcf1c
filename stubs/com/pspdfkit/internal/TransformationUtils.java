// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;

public final class TransformationUtils {
    private TransformationUtils() {
    }

    /** Maps a PDF point through the page-to-view matrix into view coordinates. */
    public static void convertPdfPointToViewPoint(@NonNull PointF pdfPoint, @NonNull PointF outViewPoint, @NonNull Matrix matrix) {
        float[] point = {pdfPoint.x, pdfPoint.y};
        matrix.mapPoints(point);
        outViewPoint.set(point[0], point[1]);
    }
}
