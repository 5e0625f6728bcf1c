// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public final class IdListFormatter {
    private IdListFormatter() {
    }

    /** Resource entry names of the ids, e.g. "[a, b]"; unknown ids are written as numbers. */
    @NonNull
    public static String formatResourceIds(@NonNull List<Integer> ids, @NonNull Context context) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) sb.append(", ");
            try {
                sb.append(context.getResources().getResourceEntryName(ids.get(i)));
            } catch (RuntimeException e) {
                sb.append(ids.get(i));
            }
        }
        return sb.append(']').toString();
    }
}
