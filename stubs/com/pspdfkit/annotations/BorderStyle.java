// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

public enum BorderStyle {
    NONE, SOLID, DASHED, BEVELED, INSET, UNDERLINE, UNKNOWN
}
