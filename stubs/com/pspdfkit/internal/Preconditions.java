// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.Nullable;

/** Argument and state checks. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(@Nullable T value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' may not be null.");
        }
        return value;
    }

    public static <T> T checkNotNull(@Nullable T value, String name, @Nullable String message) {
        if (value == null) {
            throw new NullPointerException(message != null ? message : "Argument '" + name + "' may not be null.");
        }
        return value;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
