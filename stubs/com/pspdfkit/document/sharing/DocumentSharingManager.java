// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/** Shares text through the system share sheet. */
public final class DocumentSharingManager {
    private DocumentSharingManager() {
    }

    public static void shareText(@NonNull Context context, @NonNull String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
