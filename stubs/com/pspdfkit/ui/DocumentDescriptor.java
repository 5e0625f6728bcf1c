// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Describes a document shown in a tab. */
public final class DocumentDescriptor {
    private final Uri documentUri;

    private DocumentDescriptor(@NonNull Uri documentUri) {
        this.documentUri = documentUri;
    }

    @NonNull
    public static DocumentDescriptor fromUri(@NonNull Uri documentUri) {
        return new DocumentDescriptor(documentUri);
    }

    @NonNull
    public Uri getDocumentUri() {
        return documentUri;
    }
}
