/*
 * Holds the four values of a signature configuration in final fields and gives them value
 * semantics. These are picker orientation, certificate selection mode, saving strategy and an
 * optional default signer. The constructor rejects null for the first three, but defaultSigner may
 * be null. equals, hashCode and toString each handle that one nullable field. equals accepts any
 * SignatureOptions and reads the other side through its getters, so equal values in another
 * subtype also compare equal.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.signatures.SignaturePickerOrientation;
import app.settings2.Availability;
import app.settings2.SaveMode;

abstract class $AutoValue_SignatureOptions extends SignatureOptions {

    private final SignaturePickerOrientation signaturePickerOrientation;
    private final Availability signatureCertificateSelectionMode;
    private final SaveMode signatureSavingStrategy;
    private final String defaultSigner;

    $AutoValue_SignatureOptions(
            SignaturePickerOrientation signaturePickerOrientation,
            Availability signatureCertificateSelectionMode,
            SaveMode signatureSavingStrategy,
            String defaultSigner) {
        // The three required values are checked in declaration order, so the first null argument
        // decides which message the NullPointerException carries.
        if (signaturePickerOrientation == null) {
            throw new NullPointerException("Null signaturePickerOrientation");
        }
        this.signaturePickerOrientation = signaturePickerOrientation;
        if (signatureCertificateSelectionMode == null) {
            throw new NullPointerException("Null signatureCertificateSelectionMode");
        }
        this.signatureCertificateSelectionMode = signatureCertificateSelectionMode;
        if (signatureSavingStrategy == null) {
            throw new NullPointerException("Null signatureSavingStrategy");
        }
        this.signatureSavingStrategy = signatureSavingStrategy;
        // defaultSigner is stored without a check, so it is the only field that can be null, and
        // getDefaultSigner may return null.
        this.defaultSigner = defaultSigner;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SignatureOptions) {
            SignatureOptions that = (SignatureOptions) o;
            return this.signaturePickerOrientation.equals(that.getSignaturePickerOrientation())
                    && this.signatureCertificateSelectionMode.equals(that.getSignatureCertificateSelectionMode())
                    && this.signatureSavingStrategy.equals(that.getSignatureSavingStrategy())
                    && (this.defaultSigner == null ? that.getDefaultSigner() == null : this.defaultSigner.equals(that.getDefaultSigner()));
        }
        return false;
    }

    @Override
    public String getDefaultSigner() {
        return defaultSigner;
    }

    @Override
    public Availability getSignatureCertificateSelectionMode() {
        return signatureCertificateSelectionMode;
    }

    @Override
    public SignaturePickerOrientation getSignaturePickerOrientation() {
        return signaturePickerOrientation;
    }

    @Override
    public SaveMode getSignatureSavingStrategy() {
        return signatureSavingStrategy;
    }

    @Override
    public int hashCode() {
        // Each field is folded in declaration order by multiplying by 1000003 and then XOR-ing its
        // hash, with int overflow wrapping.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= signaturePickerOrientation.hashCode();
        h$ *= 1000003;
        h$ ^= signatureCertificateSelectionMode.hashCode();
        h$ *= 1000003;
        h$ ^= signatureSavingStrategy.hashCode();
        h$ *= 1000003;
        // A null defaultSigner contributes 0, matching equals, which treats two nulls as equal, so
        // equal objects keep equal hashes.
        h$ ^= (defaultSigner == null) ? 0 : defaultSigner.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // String concatenation renders an unset defaultSigner as "defaultSigner=null" instead of
        // throwing.
        return "SignatureOptions{"
                + "signaturePickerOrientation=" + signaturePickerOrientation + ", "
                + "signatureCertificateSelectionMode=" + signatureCertificateSelectionMode + ", "
                + "signatureSavingStrategy=" + signatureSavingStrategy + ", "
                + "defaultSigner=" + defaultSigner
                + "}";
    }

}
