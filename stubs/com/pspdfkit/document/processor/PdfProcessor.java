// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document.processor;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.InternalPdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a processed document. The stand-in renders nothing, so the output holds the bytes the
 * document was opened from; the annotations stay with the opened document.
 */
public final class PdfProcessor {
    private PdfProcessor() {
    }

    public static void processDocument(@NonNull PdfProcessorTask task, @NonNull File outputFile) {
        try (OutputStream out = new FileOutputStream(outputFile)) {
            out.write(((InternalPdfDocument) task.getDocument()).getSourceBytes());
        } catch (IOException e) {
            throw new PdfProcessorException("Processing the document failed.", e);
        }
    }
}
