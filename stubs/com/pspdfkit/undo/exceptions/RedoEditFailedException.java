// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.undo.exceptions;

public class RedoEditFailedException extends RuntimeException {
    public RedoEditFailedException(String message) {
        super(message);
    }
}
