// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.special_mode.controller;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;

/** The annotation creation tools. */
public enum AnnotationTool {
    NONE(AnnotationType.NONE), HIGHLIGHT(AnnotationType.HIGHLIGHT), STRIKEOUT(AnnotationType.STRIKEOUT),
    UNDERLINE(AnnotationType.UNDERLINE), SQUIGGLY(AnnotationType.SQUIGGLY), NOTE(AnnotationType.NOTE),
    FREETEXT(AnnotationType.FREETEXT), INK(AnnotationType.INK), SQUARE(AnnotationType.SQUARE),
    CIRCLE(AnnotationType.CIRCLE), LINE(AnnotationType.LINE), POLYGON(AnnotationType.POLYGON),
    POLYLINE(AnnotationType.POLYLINE), STAMP(AnnotationType.STAMP), FILE(AnnotationType.FILE),
    SOUND(AnnotationType.SOUND), REDACTION(AnnotationType.REDACT), ERASER(AnnotationType.NONE);

    private final AnnotationType annotationType;

    AnnotationTool(AnnotationType annotationType) {
        this.annotationType = annotationType;
    }

    @NonNull
    public AnnotationType toAnnotationType() {
        return annotationType;
    }

    /** The tool that creates annotations of the given type; NONE if there is none. */
    @NonNull
    public static AnnotationTool fromAnnotationType(@NonNull AnnotationType type) {
        for (AnnotationTool tool : values()) {
            if (tool.annotationType == type && tool != ERASER) {
                return tool;
            }
        }
        return NONE;
    }
}
