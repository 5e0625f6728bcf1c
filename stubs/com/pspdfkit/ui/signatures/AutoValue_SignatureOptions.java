// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.signatures.SignaturePickerOrientation;

import app.settings2.Availability;
import app.settings2.SaveMode;

final class AutoValue_SignatureOptions extends $AutoValue_SignatureOptions {
    AutoValue_SignatureOptions(SignaturePickerOrientation signaturePickerOrientation, Availability signatureCertificateSelectionMode,
                               SaveMode signatureSavingStrategy, String defaultSigner) {
        super(signaturePickerOrientation, signatureCertificateSelectionMode, signatureSavingStrategy, defaultSigner);
    }
}
