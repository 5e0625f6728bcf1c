// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.signatures;

public class SigningFailedException extends RuntimeException {
    public SigningFailedException(Throwable cause) {
        super(cause);
    }
}
