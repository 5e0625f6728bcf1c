// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.NonNull;

import com.pspdfkit.document.ImageDocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfVersion;

import document.ImageDocument;

/** An image opened as a one-page document. */
public class InternalImageDocument extends InternalPdfDocument implements ImageDocument {
    private final ImageDocumentSource imageSource;

    private InternalImageDocument(@NonNull ImageDocumentSource source) {
        super(source, new byte[0], 1, new PdfVersion(1, 7), source.getFileUri().getLastPathSegment(), source.getFileUri().toString());
        this.imageSource = source;
    }

    @NonNull
    public static InternalImageDocument create(@NonNull AccessGroupBinding image) {
        return new InternalImageDocument(image.getSource());
    }

    @NonNull
    @Override
    public ImageDocumentSource getImageDocumentSource() {
        return imageSource;
    }

    @NonNull
    @Override
    public PdfDocument getDocument() {
        return this;
    }
}
