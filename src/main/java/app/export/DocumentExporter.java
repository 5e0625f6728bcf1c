package app.export;

import android.content.Context;

import io.reactivex.Completable;

import java.io.OutputStream;
import java.util.Set;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

/**
 * Save and export methods return their operation as a Completable value rather than a result. In
 * exportPages, the page set chooses which pages go to the stream.
 */
public interface DocumentExporter {
    /**
     * Saves the document and writes it to the given stream.
     *
     * @param context     A context.
     * @param stream      Save the PDF to the given stream.
     * @param saveOptions The options (see {@link DocumentSaveOptions}) that should be used.
     * @return The save operation.
     */
    Completable saveDocument(Context context, OutputStream stream, DocumentSaveOptions saveOptions);

    /**
     * Saves the document using the given options.
     *
     * @param context     A context.
     * @param saveOptions The options (see {@link DocumentSaveOptions}) that should be used.
     * @return The save operation.
     */
    Completable saveDocument(Context context, DocumentSaveOptions saveOptions);

    /**
     * Returns the document.
     */
    PdfDocument getDocument();

    /**
     * Returns the page count of the resulting document.
     */
    int getPageCount();

    /**
     * Exports the given pages to the given stream.
     *
     * @param pages Pages to be exported.
     */
    Completable exportPages(Context context, OutputStream outputStream, Set<Integer> pages, DocumentSaveOptions options);

    /**
     * Returns true if there is an active transaction.
     */
    boolean isTransactionActive();
}
