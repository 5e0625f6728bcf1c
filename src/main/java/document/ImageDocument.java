package document;

import androidx.annotation.NonNull;

import com.pspdfkit.document.ImageDocumentSource;
import com.pspdfkit.document.PdfDocument;

/**
 * Provides access to image documents after they have been opened.
 */
public interface ImageDocument {

    /**
     * Returns the source of this image document.
     */
    @NonNull
    ImageDocumentSource getImageDocumentSource();

    /**
     * Returns the document object for this image document.
     */
    @NonNull
    PdfDocument getDocument();

    /**
     * Whether this image document can be used for editing.
     *
     * @see #getImageDocumentSource()
     */
    boolean isValidForEditing();
}
