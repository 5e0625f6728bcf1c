/*
 * Editor for signing a project PDF and saving it back. readIntent loads the ProjectFile and sets
 * the title. startSignatureOnPage records the target page and launches the signature picker. The
 * picked signature becomes an ink annotation on that page, or waits in pendingSignature until
 * setDocument supplies a document. onSave opens a SavePdfDialog whose callback, saveFile, locks
 * the added ink annotations, writes the document into the project's downloads folder and uploads
 * it through the activity's signatureViewModel. saveFile also reports the new file id when saving
 * a copy, tracks analytics and closes the activity.
 */
package app.pdf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import analytics.ToolCategory;

import app.analytics.AddDataToTaskEvent;

import app.analytics.FileCreatedEvent;

import app.savepdf.SavePdfDialog;

import app.savepdf.SavePdfRequest;

import com.pspdfkit.annotations.AnnotationFlags;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.signatures.Signature;

import com.pspdfkit.document.PdfDocument;

import io.ixvovel.mycrafty.data.model.file.ProjectFile;
import io.ixvovel.mycrafty.ui.project.pdf_activity.MCAPdfActivity;
import io.ixvovel.mycrafty.ui.project.pdf_signature_activity.PdfSignatureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

public class PdfSignatureEditor implements PdfEditorCallbacks {
    /**
     * Only annotations created by addSignatureAnnotation are listed here, so only those get locked
     * on save.
     */
    private final List<InkAnnotation> inkAnnotations = new ArrayList<>();
    private final PdfSignatureActivity.PdfSignatureLauncher signatureLauncher;
    private final MCAPdfActivity activity;
    private final ActionBar actionBar;
    /**
     * The values checked are taskFiles, files and companyFiles. This value picks the upload target
     * and directory and decides which analytics event is tracked.
     */
    private final String fileContext;
    private final String parentProjectId;
    /**
     * Set in startSignatureOnPage; it is clamped into the document's page range when the signature
     * is placed.
     */
    private int signaturePage;
    private ProjectFile projectFile;
    private PdfDocument pdfDocument;
    private Signature pendingSignature;
    /**
     * Read from the intent's KEY_FILE_CONTEXT extra in readIntent, separately from fileContext. It
     * sets the dialog flag and decides whether the creation date and folder id are sent on upload.
     */
    private boolean fromCompanyFiles;

    public PdfSignatureEditor(
            MCAPdfActivity activity,
            ActionBar actionBar,
            PdfSignatureActivity.PdfSignatureLauncher signatureLauncher,
            @NonNull String fileContext,
            @Nullable String parentProjectId) {
        this.activity = activity;
        this.actionBar = actionBar;
        this.signatureLauncher = signatureLauncher;
        this.fileContext = fileContext;
        this.parentProjectId = parentProjectId;
    }

    private File getDownloadFolder() {
        return new File(activity.getFilesDir(), "downloads");
    }

    /**
     * Creates the folder under the app's files directory when it is missing. This happens even
     * from onDiscard, which only needs the path.
     */
    private File getProjectFolder(String projectId) {
        @NonNull final File folder = new File(getDownloadFolder(), projectId);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    private void saveFile(SavePdfRequest request) {
        // Saving a copy gives the file a new random id and a creation time in seconds since the
        // epoch. An override keeps the existing id and passes isOverride true to the upload.
        if (!request.isOverride()) {
            projectFile = ProjectFile.Companion.clone(projectFile, UUID.randomUUID().toString(), System.currentTimeMillis() / 1000, null);
        }
        projectFile.setName(request.getName());
        // Each annotation's flag set is read, extended with the four lock-related flags and
        // written back, so existing flags are kept. This matters when the processing mode keeps
        // annotations instead of flattening them.
        for (InkAnnotation annotation : inkAnnotations) {
            EnumSet<AnnotationFlags> flags = annotation.getFlags();
            flags.add(AnnotationFlags.LOCKED);
            flags.add(AnnotationFlags.LOCKEDCONTENTS);
            flags.add(AnnotationFlags.NOROTATE);
            flags.add(AnnotationFlags.READONLY);
            annotation.setFlags(flags);
        }
        // Computed after the clone, so a copy is written under the cloned ProjectFile's storage
        // name and project rather than the original's.
        @NonNull final File cacheFile = getStorageFile(projectFile.getProjectId(), projectFile);
        PdfProcessor.processDocument(PdfProcessorTask.fromDocument(pdfDocument).changeAllAnnotations(request.getAnnotationProcessingMode()), cacheFile);
        registerFile(Uri.parse(cacheFile.toString()), projectFile, request.isOverride());
        // Only a copy reports its new id to the caller, through RESULT_OK and the project_file
        // extra. An override leaves the activity result untouched.
        if (!request.isOverride()) {
            final Intent intent = new Intent();
            intent.putExtra("project_file", projectFile.getId());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        finishSave(request, projectFile.getId());
        activity.finish();
    }

    private void addSignatureAnnotation() {
        if (pdfDocument == null || pendingSignature == null) return;
        // Clamps the requested page. With a 5-page document, page 7 becomes 4 and page -2 becomes
        // 0.
        int validatedPage = signaturePage < 0 ? 0 : Math.min(signaturePage, pdfDocument.getPageCount() - 1);
        @NonNull InkAnnotation inkAnnotation = pendingSignature.toInkAnnotation(validatedPage);
        pdfDocument.getAnnotationProvider().addAnnotationToPage(inkAnnotation);
        inkAnnotations.add(inkAnnotation);
        // Cleared so that a later setDocument does not place the same signature twice.
        pendingSignature = null;
    }

    private void notifyFileChange(final String fileId) {
        // No event is tracked when the file has no project id or when the context is not one of
        // the three listed. Task files log an event without the file id; files and companyFiles
        // log one with it.
        if (projectFile.getProjectId() != null && fileContext != null)
            switch (fileContext) {
                case "taskFiles":
                    activity.eventLogger.track(new AddDataToTaskEvent(projectFile.getProjectId(), "application/pdf", ToolCategory.PdfEditor.getValue()));
                    break;
                case "files":
                case "companyFiles":
                    activity.eventLogger.track(new FileCreatedEvent(projectFile.getProjectId(), "application/pdf", ToolCategory.PdfEditor.getValue(), fileId));
            }
    }

    private void finishSave(SavePdfRequest request, final String fileId) {
        // companyFile comes from the constructor's fileContext, whereas the dialog flag in onSave
        // comes from fromCompanyFiles, which is read from the intent.
        final boolean companyFile = "companyFiles".equals(fileContext);
        final boolean flatten = request.getAnnotationProcessingMode().equals(PdfProcessorTask.AnnotationProcessingMode.FLATTEN);
        activity.logFileEdited(companyFile, flatten, request.isOverride());
        notifyFileChange(fileId);
    }

    private void registerFile(final Uri cacheFileUri, final ProjectFile file, boolean isOverride) {
        // For companyFiles, the upload targets the file's own project under directory files. For
        // any other context it targets parentProjectId when given, else the file's project, under
        // a directory named after the context. cachedProjectId is always the file's own project
        // id.
        String projectId = file.getProjectId(),
                cachedProjectId = file.getProjectId(),
                fileId = file.getId(),
                fileName = file.getName(),
                directory = "files";
        Long creationDate = null;
        String parentFolderId = null;
        if (!"companyFiles".equals(fileContext)) {
            projectId = parentProjectId != null ? parentProjectId : file.getProjectId();
            directory = fileContext;
        }
        // The creation date and folder id are sent only when the intent did not mark the file as a
        // company file; otherwise both stay null.
        if (!fromCompanyFiles) {
            creationDate = file.getCreationTimestamp();
            parentFolderId = file.getFolderId();
        }
        activity.signatureViewModel.uploadNewFile(
                cacheFileUri.toString(),
                projectId,
                directory,
                parentFolderId,
                cachedProjectId,
                fileId,
                fileName,
                creationDate,
                isOverride,
                null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the request code used when launching the signature picker
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The signature arrives in the KEY_SIGNATURE extra. If no document is loaded yet,
            // addSignatureAnnotation returns early and the signature stays pending for
            // setDocument.
            pendingSignature = data.getParcelableExtra("KEY_SIGNATURE");
            addSignatureAnnotation();
        }
    }

    @Override
    public void onSave() {
        // Nothing happens until readIntent has supplied a ProjectFile. The dialog is prefilled
        // with the file name without its extension.
        if (projectFile != null) {
            @NonNull final SavePdfDialog savePdfDialog = new SavePdfDialog(
                    projectFile.getNameWithoutExtension(),
                    fromCompanyFiles,
                    true,
                    this::saveFile);
            savePdfDialog.show(activity.getSupportFragmentManager(), "savePDF");
        }
    }

    @Override
    public void startSignatureOnPage(int page) {
        signaturePage = page;
        // This request code must match the check in onActivityResult, otherwise the picked
        // signature is ignored.
        signatureLauncher.launch(activity, 101);
    }

    @Override
    public void readIntent(@NonNull Intent intent) {
        fromCompanyFiles = "companyFiles".equals(intent.getStringExtra("KEY_FILE_CONTEXT"));
        projectFile = intent.getParcelableExtra("KEY_DOCUMENT_FILE_ITEM");
        final Uri documentUri = intent.getParcelableExtra("KEY_DOCUMENT_FILE");
        // The action bar shows the last path segment of the document URI, not the ProjectFile's
        // name.
        final String documentName = documentUri.getLastPathSegment();
        actionBar.setTitle(documentName);
    }

    @Override
    public void onDiscard() {
        // Deletes only the local file at the storage path; nothing is uploaded. getStorageFile
        // creates the project folder if it is absent.
        if (projectFile == null) return;
        @NonNull final File file = getStorageFile(projectFile.getProjectId(), projectFile);
        if (file.exists()) {
            file.delete();
        }
    }

    public File getStorageFile(String projectId, ProjectFile projectFile) {
        return new File(getProjectFolder(projectId), projectFile.getFileNameInStorage());
    }

    @Override
    public void setDocument(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
        // Applies a signature that arrived before the document had loaded.
        if (pendingSignature != null) {
            addSignatureAnnotation();
        }
    }

    @Override
    public boolean canSaveCopy() {
        return true;
    }

    @Override
    public boolean canExport() {
        return true;
    }

    @Override
    public boolean isSaveEnabled() {
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }
}
