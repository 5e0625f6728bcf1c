// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.configuration.signatures;

public enum SignaturePickerOrientation {
    AUTOMATIC, LOCKED_PORTRAIT, LOCKED_LANDSCAPE
}
