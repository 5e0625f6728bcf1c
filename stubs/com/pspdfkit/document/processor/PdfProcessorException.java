// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document.processor;

public class PdfProcessorException extends RuntimeException {
    public PdfProcessorException(String message, Throwable cause) {
        super(message, cause);
    }
}
