// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.drawable;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/** A drawable placed on a page in PDF coordinates; the fragment hands it the page-to-view matrix. */
public abstract class PdfDrawable extends Drawable {
    private final Matrix pdfToPageTransformation = new Matrix();

    public void updatePdfToViewTransformation(@NonNull Matrix matrix) {
        pdfToPageTransformation.set(matrix);
    }

    @NonNull
    public Matrix getPdfToPageTransformation() {
        return pdfToPageTransformation;
    }
}
