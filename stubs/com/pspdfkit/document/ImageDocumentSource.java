// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Where an image document was opened from. */
public class ImageDocumentSource extends DocumentSource {
    public ImageDocumentSource(@NonNull Uri fileUri) {
        super(fileUri);
    }
}
