// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit;

import androidx.annotation.NonNull;

import policy.ApplicationPolicy;
import policy.DefaultApplicationPolicy;

/** SDK entry point. The stand-in needs no initialisation; its licence grants no extra features. */
public final class PSPDFKit {
    private static ApplicationPolicy applicationPolicy = new DefaultApplicationPolicy();

    private PSPDFKit() {
    }

    public static boolean isInitialized() {
        return true;
    }

    public static void checkInitialized() {
    }

    @NonNull
    public static ApplicationPolicy getApplicationPolicy() {
        return applicationPolicy;
    }
}
