// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Where a document was opened from. */
public class DocumentSource {
    private final Uri fileUri;

    public DocumentSource(@NonNull Uri fileUri) {
        this.fileUri = fileUri;
    }

    @NonNull
    public Uri getFileUri() {
        return fileUri;
    }
}
