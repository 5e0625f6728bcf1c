/*
 * Editor that saves the edited PDF as a new chat file. onSave opens a SavePdfDialog whose
 * callback, savePdf, renders the document given to setDocument into a temporary cache file with
 * the chosen annotation mode. It then uploads that file through the MessageViewModel, logs the
 * edit and closes the activity. Intent reading, signatures and activity results do nothing here,
 * and saving a copy is never offered.
 */
package app.pdf;

import android.content.Intent;

import androidx.annotation.NonNull;

import analytics.ToolCategory;

import app.analytics.ChatFileCreatedEvent;

import app.chat.MessageViewModel;

import app.dialog.DialogsKt;

import app.files.FileUtils;

import app.savepdf.SavePdfDialog;

import app.savepdf.SavePdfRequest;

import io.ixvovel.mycrafty.utils.logging.Logger;

import com.pspdfkit.document.processor.PdfProcessor;

import com.pspdfkit.document.processor.PdfProcessorTask;

import de.mycrafty.mycrafty.R;

import com.pspdfkit.document.PdfDocument;

import io.ixvovel.mycrafty.ui.project.pdf_activity.MCAPdfActivity;

import java.io.File;
import java.util.UUID;

public class PdfFlattenSaveEditor implements PdfEditorCallbacks {
    private final MessageViewModel dialogHost;
    private final MCAPdfActivity activity;
    private final String fileName;
    /**
     * Set by setDocument. savePdf reads this field, so it must be assigned before the save
     * dialog's callback runs.
     */
    private PdfDocument document;

    public PdfFlattenSaveEditor(MCAPdfActivity activity, String fileName, MessageViewModel dialogHost) {
        this.activity = activity;
        this.fileName = fileName;
        this.dialogHost = dialogHost;
    }

    private void savePdf(SavePdfRequest request) {
        try {
            File cacheDir = activity.getCacheDir();
            // createTempFile appends its own unique part to the random UUID prefix, so each save
            // gets a fresh file in the cache directory.
            @NonNull File cacheFile = File.createTempFile(UUID.randomUUID().toString(), ".pdf", cacheDir);
            PdfProcessor.processDocument(PdfProcessorTask
                            .fromDocument(document)
                            .changeAllAnnotations(request.getAnnotationProcessingMode()),
                    cacheFile);
            // FileUtils turns the cache file into a URI string. The upload receives both the
            // original fileName and the name chosen in the dialog.
            dialogHost.uploadNewMessageFile(FileUtils.getFileUri(activity, cacheFile).toString(), null, fileName, request.getName());
            activity.eventLogger.track(new ChatFileCreatedEvent(fileName, "application/pdf", ToolCategory.PdfEditor.getValue()));
            final boolean flatten = request.getAnnotationProcessingMode().equals(PdfProcessorTask.AnnotationProcessingMode.FLATTEN);
            activity.logFileEdited(false, flatten, request.isOverride());
            activity.finish();
        } catch (Exception exception) {
            DialogsKt.showTitledMessage(activity, R.string.fragment_files_pdf_save_error_message, R.string.fragment_files_pdf_save_error_title);
            Logger.logException(exception);
        }
    }


    @Override
    public void onSave() {
        // The dialog starts with an empty default name and both flags false; it calls savePdf with
        // the user's request.
        @NonNull final SavePdfDialog savePdfDialog = new SavePdfDialog("", false, false, this::savePdf);
        savePdfDialog.show(activity.getSupportFragmentManager(), "savePDF");
    }

    @Override
    public void onDiscard() {
        activity.finish();
    }

    @Override
    public void setDocument(PdfDocument pdfDocument) {
        document = pdfDocument;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // not used
    }

    @Override
    public boolean canSaveCopy() {
        return false;
    }

    @Override
    public boolean canExport() {
        return true;
    }

    @Override
    public void startSignatureOnPage(int page) {
        // not used
    }

    @Override
    public boolean isSaveEnabled() {
        return true;
    }

    @Override
    public void readIntent(Intent intent) {
        // not used
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }
}
