// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document;

public enum PageBinding {
    UNKNOWN, LEFT_EDGE, RIGHT_EDGE
}
