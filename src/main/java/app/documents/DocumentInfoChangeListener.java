/*
 * Callback that receives the edited PDF document once its document info changes have been saved.
 */
package app.documents;

import com.pspdfkit.document.PdfDocument;

public interface DocumentInfoChangeListener {

    void onDocumentInfoChangesSaved(PdfDocument editedDocument);
}
