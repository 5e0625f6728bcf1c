package app.export;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.r6_2;

import document.PdfDocument;

public class DocumentExporterFactory {
    /**
     * Creates a new instance of {@link DocumentExporter} bound to the given PDF document instance.
     *
     * @param document A PDF document the returned exporter will be working with.
     * @return An instance of exporter bound to the given PDF document.
     */
    public static DocumentExporter createExporter(PdfDocument document) {
        ik_2.a(document, "document");
        // The cast means the document must also be an ld_2; any other PdfDocument throws
        // ClassCastException here.
        return new r6_2((ld_2) document);
    }
}
