// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.special_mode.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A named variant of a tool (e.g. a second pen); the default variant has no name. */
public final class AnnotationToolVariant {
    @Nullable private final String name;

    private AnnotationToolVariant(@Nullable String name) {
        this.name = name;
    }

    @NonNull
    public static AnnotationToolVariant defaultVariant() {
        return new AnnotationToolVariant(null);
    }

    @NonNull
    public static AnnotationToolVariant fromName(@NonNull String name) {
        return new AnnotationToolVariant(name);
    }

    @Nullable
    public String getName() {
        return name;
    }
}
