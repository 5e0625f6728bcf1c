// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

/** Document events of a PdfFragment. */
public interface DocumentListener {
    void onDocumentLoaded(@NonNull PdfDocument document);

    void onDocumentLoadFailed(@NonNull Throwable exception);

    boolean onDocumentSave(@NonNull PdfDocument document, @Nullable DocumentSaveOptions saveOptions);

    void onDocumentSaved(@NonNull PdfDocument document);

    void onDocumentSaveFailed(@NonNull PdfDocument document, @NonNull Throwable exception);

    void onDocumentSaveCancelled(@NonNull PdfDocument document);

    boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @Nullable MotionEvent event,
                        @Nullable PointF pagePosition, @Nullable Annotation clickedAnnotation);

    boolean onDocumentClick();

    void onPageChanged(@NonNull PdfDocument document, int pageIndex);

    void onDocumentZoomed(@NonNull PdfDocument document, int pageIndex, float scaleFactor);

    void onPageUpdated(@NonNull PdfDocument document, int pageIndex);
}
