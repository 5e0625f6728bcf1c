// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

public enum AnnotationType {
    NONE, NOTE, HIGHLIGHT, STRIKEOUT, UNDERLINE, SQUIGGLY, FREETEXT, INK, SQUARE, CIRCLE, LINE, POLYGON,
    POLYLINE, STAMP, FILE, SOUND, REDACT, LINK, WIDGET, CARET
}
