// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.signatures;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.signatures.SignaturePickerOrientation;

import app.settings2.Availability;
import app.settings2.SaveMode;

/** Options of the signature picker. */
public abstract class SignatureOptions {
    @NonNull
    public abstract SignaturePickerOrientation getSignaturePickerOrientation();

    @NonNull
    public abstract Availability getSignatureCertificateSelectionMode();

    @NonNull
    public abstract SaveMode getSignatureSavingStrategy();

    @Nullable
    public abstract String getDefaultSigner();

    public static class Builder {
        private SignaturePickerOrientation signaturePickerOrientation = SignaturePickerOrientation.AUTOMATIC;
        private Availability signatureCertificateSelectionMode = Availability.IF_AVAILABLE;
        private SaveMode signatureSavingStrategy = SaveMode.ALWAYS_SAVE;
        @Nullable private String defaultSigner;

        @NonNull
        public Builder signaturePickerOrientation(@NonNull SignaturePickerOrientation orientation) {
            signaturePickerOrientation = orientation;
            return this;
        }

        @NonNull
        public Builder signatureSavingStrategy(@NonNull SaveMode strategy) {
            signatureSavingStrategy = strategy;
            return this;
        }

        @NonNull
        public Builder signatureCertificateSelectionMode(@NonNull Availability mode) {
            signatureCertificateSelectionMode = mode;
            return this;
        }

        @NonNull
        public Builder defaultSigner(@Nullable String signerIdentifier) {
            defaultSigner = signerIdentifier;
            return this;
        }

        @NonNull
        public SignatureOptions build() {
            return new AutoValue_SignatureOptions(signaturePickerOrientation, signatureCertificateSelectionMode,
                    signatureSavingStrategy, defaultSigner);
        }
    }
}
