// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.instant.exceptions;

public class InstantException extends RuntimeException {
    public InstantException(String message) {
        super(message);
    }
}
