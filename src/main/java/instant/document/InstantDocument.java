package instant.document;

import android.util.SparseIntArray;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.javascript.JavaScriptProvider;
import com.pspdfkit.signatures.DocumentSignatureInfo;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.EnumSet;
import java.util.List;

import app.annotations.comments.CommentAnnotationListener;
import com.pspdfkit.bookmarks.BookmarkProvider;
import com.pspdfkit.instant.client.AnnotationSyncResult;
import com.pspdfkit.instant.client.InstantClient;
import com.pspdfkit.instant.client.InstantDocumentDescriptor;
import document.DocumentPermission;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.DocumentSource;
import document.OutlineElement;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfVersion;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import instant.events.InstantDocumentListener;
import com.pspdfkit.forms.FormProvider;
import com.pspdfkit.document.metadata.DocumentPdfMetadata;
import com.pspdfkit.document.metadata.DocumentXmpMetadata;
import com.pspdfkit.projection.PdfProjection;
import com.pspdfkit.document.checkpoint.PdfDocumentCheckpointer;

/**
 * An Instant document. Can be used like a regular {@link PdfDocument}.
 */
public interface InstantDocument extends PdfDocument {

    /**
     * Syncs the annotations of this document.
     *
     * @return The {@link Flowable} delivering the sync results.
     */
    Flowable<AnnotationSyncResult> syncAnnotationsAsync();

    /**
     * Checks if this {@link InstantDocument} supports editing.
     *
     * @return True, if editing is possible. Otherwise - false.
     */
    @Override
    boolean isValidForEditing();

    /**
     * Returns the default save options of this document.
     */
    @Override
    DocumentSaveOptions getDefaultDocumentSaveOptions();

    /**
     * Returns the {@link InstantClient} of this document.
     */
    InstantClient getInstantClient();

    /**
     * Returns the descriptor of this document.
     */
    InstantDocumentDescriptor getInstantDocumentDescriptor();

    /**
     * Returns the sync state of this document.
     */
    SyncState getDocumentState();

    /**
     * Returns {@code true} if the document is listening to server changes.
     */
    boolean isListeningToServerChanges();

    /**
     * Sets whether the document should listen to server changes.
     *
     * @param shouldListenToServerChanges {@code true} to enable listening to server changes,
     *                                    {@code false} to disable it.
     */
    void setListenToServerChanges(boolean shouldListenToServerChanges);

    /**
     * Returns the delay for syncing the local changes.
     */
    long getDelayForSyncingLocalChanges();

    /**
     * Sets the delay for syncing the local changes.
     *
     * @param delayForSyncingLocalChanges The delay with which to send the changes.
     */
    void setDelayForSyncingLocalChanges(long delayForSyncingLocalChanges);

    /**
     * Notifies the document about a change of the connectivity status.
     *
     * @param isConnected The connectivity status.
     */
    void notifyConnectivityChanged(boolean isConnected);

    /**
     * Adds a listener for events of this document.
     *
     * @param instantDocumentListener A listener that listens for InstantDocument events.
     */
    void addInstantDocumentListener(InstantDocumentListener instantDocumentListener);

    /**
     * Removes a previously added {@link InstantDocumentListener}.
     *
     * @param instantDocumentListener The listener to remove.
     */
    void removeInstantDocumentListener(InstantDocumentListener instantDocumentListener);

    /**
     * InstantAnnotations returns this value as an AnnotationProvider, so this return type must
     * stay assignable to AnnotationProvider or that class stops compiling. Nothing here requires
     * it to be the same object that getAnnotationProvider() returns.
     */
    CommentAnnotationListener getInstantAnnotationProvider();

    @Override
    AnnotationProvider getAnnotationProvider();

    @Override
    BookmarkProvider getBookmarkProvider();

    @Override
    PdfDocumentCheckpointer getCheckpointer();

    @Override
    DocumentSignatureInfo getDocumentSignatureInfo();

    @Override
    Single<DocumentSignatureInfo> getDocumentSignatureInfoAsync();

    @Override
    DocumentSource getDocumentSource();

    @Override
    List<DocumentSource> getDocumentSources();

    @Override
    EmbeddedFilesProvider getEmbeddedFilesProvider();

    @Override
    FormProvider getFormProvider();

    @Override
    JavaScriptProvider getJavaScriptProvider();

    @Override
    List<OutlineElement> getOutline();

    @Override
    Single<List<OutlineElement>> getOutlineAsync();

    @Override
    PageBinding getPageBinding();

    @Override
    int getPageCount();

    @Override
    DocumentPdfMetadata getPdfMetadata();

    @Override
    PdfProjection getPdfProjection();

    @Override
    PdfVersion getPdfVersion();

    @Override
    EnumSet<DocumentPermission> getPermissions();

    @Override
    String getTitle();

    @Override
    String getUid();

    @Override
    DocumentXmpMetadata getXmpMetadata();

    @Override
    boolean isAutomaticLinkGenerationEnabled();

    @Override
    boolean isWatermarkFilteringEnabled();

    @Override
    void setAutomaticLinkGenerationEnabled(boolean enabled);

    @Override
    void setPageBinding(PageBinding pageBinding);

    @Override
    void setRotationOffsets(SparseIntArray rotationOffsets);

    @Override
    void setWatermarkTextFilteringEnabled(boolean enabled);
}
