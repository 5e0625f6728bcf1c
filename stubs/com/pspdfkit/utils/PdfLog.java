// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.utils;

import android.util.Log;

/** SDK log output, written to logcat. */
public final class PdfLog {
    private PdfLog() {
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, String.format(message, args));
    }

    public static void w(String tag, Throwable throwable, String message, Object... args) {
        Log.w(tag, String.format(message, args), throwable);
    }
}
