// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.PdfConfiguration;

/** Features granted by the licence. The stand-in carries no licence, so every feature is refused. */
public final class LicenseFeatures {
    public boolean hasDigitalSignatures() {
        return false;
    }

    public boolean canEditAnnotations(@NonNull PdfConfiguration configuration) {
        return false;
    }
}
