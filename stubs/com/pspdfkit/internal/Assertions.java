// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

/** Null checks for arguments. */
public final class Assertions {
    private Assertions() {
    }

    public static <T> T requireNonNull(T value, String name) {
        return Preconditions.checkNotNull(value, name);
    }
}
