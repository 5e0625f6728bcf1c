// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document;

/** Options for saving a document. */
public class DocumentSaveOptions {
    private final boolean incremental;

    public DocumentSaveOptions(boolean incremental) {
        this.incremental = incremental;
    }

    public boolean isIncremental() {
        return incremental;
    }
}
