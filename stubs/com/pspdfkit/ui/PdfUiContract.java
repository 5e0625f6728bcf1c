// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.ui.PdfUiImplementation;

/** A screen showing a document through a PdfUiImplementation (activity or fragment). */
public interface PdfUiContract {
    @NonNull
    PdfActivityConfiguration getConfiguration();

    void setConfiguration(@NonNull PdfActivityConfiguration configuration);

    @Nullable
    PdfUiImplementation getImplementation();

    void onSetActivityTitle(@NonNull PdfActivityConfiguration configuration, @NonNull PdfDocument document);

    /** The fragment showing the document, once the implementation created it. */
    @Nullable
    default PdfFragment getPdfFragment() {
        PdfUiImplementation implementation = getImplementation();
        return implementation != null ? implementation.getFragment() : null;
    }
}
