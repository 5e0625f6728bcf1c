package app.export;

import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.InternalPdfDocument;
import com.pspdfkit.internal.DocumentExporterImpl;

import com.pspdfkit.document.PdfDocument;

public class DocumentExporterFactory {
    /**
     * Creates a new instance of {@link DocumentExporter} bound to the given PDF document instance.
     *
     * @param document A PDF document the returned exporter will be working with.
     * @return An instance of exporter bound to the given PDF document.
     */
    public static DocumentExporter createExporter(PdfDocument document) {
        Preconditions.checkNotNull(document, "document");
        // The cast means the document must also be an InternalPdfDocument; any other PdfDocument throws
        // ClassCastException here.
        return new DocumentExporterImpl((InternalPdfDocument) document);
    }
}
