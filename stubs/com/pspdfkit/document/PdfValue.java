// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document;

import androidx.annotation.Nullable;

/** A value of the document's metadata dictionary. */
public class PdfValue {
    @Nullable private final String string;

    public PdfValue(@Nullable String string) {
        this.string = string;
    }

    @Nullable
    public String getString() {
        return string;
    }
}
