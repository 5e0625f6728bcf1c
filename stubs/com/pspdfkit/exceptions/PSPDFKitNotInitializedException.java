// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.exceptions;

public class PSPDFKitNotInitializedException extends RuntimeException {
    public PSPDFKitNotInitializedException(String message) {
        super(message);
    }
}
