/*
 * Callback contract for a PDF editor. readIntent and setDocument supply the launching Intent and
 * the loaded PdfDocument, four boolean queries report the editor's capabilities, and onSave or
 * onDiscard act on the document.
 */
package app.pdf;

import android.content.Intent;

import com.pspdfkit.document.PdfDocument;

public interface PdfEditorCallbacks {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSave();

    boolean canSaveCopy();

    boolean canExport();

    void startSignatureOnPage(final int page);

    boolean isSaveEnabled();

    void readIntent(Intent intent);

    boolean isReadOnly();

    void onDiscard();

    void setDocument(PdfDocument pdfDocument);
}
