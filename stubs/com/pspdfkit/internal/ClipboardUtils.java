// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    /** Puts the text on the clipboard and confirms with a toast. */
    public static void copyToClipboard(@NonNull String text, @NonNull String label, @NonNull Context context, @StringRes int toastText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
    }
}
