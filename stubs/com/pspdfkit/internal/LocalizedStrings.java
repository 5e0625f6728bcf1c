// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public final class LocalizedStrings {
    private LocalizedStrings() {
    }

    /** The string in the context's locale; the view, if any, is not used for lookup. */
    @NonNull
    public static String getString(@NonNull Context context, @StringRes int resId, @Nullable View view) {
        return context.getString(resId);
    }
}
