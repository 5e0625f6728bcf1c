// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

public final class TempFiles {
    private TempFiles() {
    }

    /** Path of a new empty file in the cache directory, or null if it can't be made. */
    @Nullable
    public static String createTempFile(@NonNull Context context, @NonNull String extension) {
        try {
            return File.createTempFile("pspdfkit", "." + extension, context.getCacheDir()).getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
