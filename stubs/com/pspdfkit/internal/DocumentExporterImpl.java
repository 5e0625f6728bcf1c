// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

import java.io.OutputStream;
import java.util.Set;

import app.export.DocumentExporter;
import io.reactivex.Completable;

/** Writes a document to a stream. Nothing is rendered, so the bytes it was opened from are written. */
public class DocumentExporterImpl implements DocumentExporter {
    private final InternalPdfDocument document;

    public DocumentExporterImpl(@NonNull InternalPdfDocument document) {
        this.document = document;
    }

    @Override
    public Completable saveDocument(Context context, OutputStream stream, DocumentSaveOptions saveOptions) {
        return Completable.fromAction(() -> {
            stream.write(document.getSourceBytes());
            stream.flush();
        });
    }

    @Override
    public Completable saveDocument(Context context, DocumentSaveOptions saveOptions) {
        return document.saveIfModifiedAsync().ignoreElement();
    }

    @Override
    public PdfDocument getDocument() {
        return document;
    }

    @Override
    public int getPageCount() {
        return document.getPageCount();
    }

    /** Single pages can't be cut out without a PDF writer, so the whole document is written. */
    @Override
    public Completable exportPages(Context context, OutputStream outputStream, Set<Integer> pages, DocumentSaveOptions options) {
        return saveDocument(context, outputStream, options);
    }

    @Override
    public boolean isTransactionActive() {
        return false;
    }
}
