// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.Nullable;

/** SDK-side parts of a PdfFragment. */
public class PdfFragmentInternal {
    private final PasteManager pasteManager = new PasteManager();

    @Nullable
    public PasteManager getPasteManager() {
        return pasteManager;
    }
}
