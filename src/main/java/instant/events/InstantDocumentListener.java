package instant.events;

import com.pspdfkit.instant.exceptions.InstantException;

import instant.document.InstantDocument;
import instant.document.SyncState;

/**
 * Callbacks for authentication, sync and lifecycle events of an InstantDocument. Each method
 * receives the document it concerns, so one listener can serve several documents.
 */
public interface InstantDocumentListener {
    // Authentication finished
    void onAuthenticationFinished(InstantDocument document, String message);

    // Authentication failed, with reason
    void onAuthenticationFailed(InstantDocument document, InstantException e);

    // Document state changed
    void onDocumentStateChanged(InstantDocument document, SyncState documentState);

    // Document invalidated
    void onDocumentInvalidated(InstantDocument document);

    // Synchronization started
    void onSyncStarted(InstantDocument document);

    // Synchronization error, with reason
    void onSyncError(InstantDocument instantDocument, InstantException e);

    // Synchronization finished
    void onSyncFinished(InstantDocument document);

    // Document is corrupted
    void onDocumentCorrupted(InstantDocument document);
}
