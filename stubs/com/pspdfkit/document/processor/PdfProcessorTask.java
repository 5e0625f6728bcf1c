// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document.processor;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PdfDocument;

/** What PdfProcessor should write: a document and how its annotations are treated. */
public class PdfProcessorTask {
    private final PdfDocument document;
    private AnnotationProcessingMode annotationProcessingMode = AnnotationProcessingMode.KEEP;

    private PdfProcessorTask(@NonNull PdfDocument document) {
        this.document = document;
    }

    @NonNull
    public static PdfProcessorTask fromDocument(@NonNull PdfDocument document) {
        return new PdfProcessorTask(document);
    }

    @NonNull
    public PdfProcessorTask changeAllAnnotations(@NonNull AnnotationProcessingMode mode) {
        this.annotationProcessingMode = mode;
        return this;
    }

    @NonNull
    public PdfDocument getDocument() {
        return document;
    }

    @NonNull
    public AnnotationProcessingMode getAnnotationProcessingMode() {
        return annotationProcessingMode;
    }

    public enum AnnotationProcessingMode {
        KEEP, FLATTEN, DELETE, PRINT
    }
}
