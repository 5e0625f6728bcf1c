/*
 * Holds the three required settings of an electronic signature configuration in final fields and
 * gives them value semantics. The constructor rejects null for each field, so the later methods
 * use the fields without null checks. equals compares against any ElectronicSignatureOptions
 * through its getters, hashCode folds the same three fields, and toString lists them. The class is
 * abstract, so instances come from a subclass that calls this constructor.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.signatures.SignatureColorOptions;

import java.util.List;

import app.settings2.InputMethod;
import app.settings2.SaveMode;

abstract class $AutoValue_ElectronicSignatureOptions extends ElectronicSignatureOptions {

    private final SaveMode signatureSavingStrategy;
    private final SignatureColorOptions signatureColorOptions;
    private final List<InputMethod> signatureCreationModes;

    $AutoValue_ElectronicSignatureOptions(
            SaveMode signatureSavingStrategy,
            SignatureColorOptions signatureColorOptions,
            List<InputMethod> signatureCreationModes) {
        // Each argument is checked before it is stored, so a null throws NullPointerException
        // naming that parameter, and no instance ever holds a null field.
        if (signatureSavingStrategy == null) {
            throw new NullPointerException("Null signatureSavingStrategy");
        }
        this.signatureSavingStrategy = signatureSavingStrategy;
        if (signatureColorOptions == null) {
            throw new NullPointerException("Null signatureColorOptions");
        }
        this.signatureColorOptions = signatureColorOptions;
        if (signatureCreationModes == null) {
            throw new NullPointerException("Null signatureCreationModes");
        }
        this.signatureCreationModes = signatureCreationModes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The other object is read through its getters rather than its fields, so any
        // ElectronicSignatureOptions subtype with equal values counts as equal.
        if (o instanceof ElectronicSignatureOptions) {
            ElectronicSignatureOptions that = (ElectronicSignatureOptions) o;
            // List equality is element-wise and in order, so creation modes [A, B] and [B, A] are
            // not equal.
            return this.signatureSavingStrategy.equals(that.getSignatureSavingStrategy())
                    && this.signatureColorOptions.equals(that.getSignatureColorOptions())
                    && this.signatureCreationModes.equals(that.getSignatureCreationModes());
        }
        return false;
    }

    @Override
    public SignatureColorOptions getSignatureColorOptions() {
        return signatureColorOptions;
    }

    @Override
    public List<InputMethod> getSignatureCreationModes() {
        return signatureCreationModes;
    }

    @Override
    public SaveMode getSignatureSavingStrategy() {
        return signatureSavingStrategy;
    }

    @Override
    public int hashCode() {
        // Multiplying by 1000003 before each XOR makes a field's position affect the result. For
        // example, after the first fold h$ is 1000003 ^ hash(savingStrategy). Overflow wraps
        // silently in int arithmetic.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= signatureSavingStrategy.hashCode();
        h$ *= 1000003;
        h$ ^= signatureColorOptions.hashCode();
        h$ *= 1000003;
        h$ ^= signatureCreationModes.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "ElectronicSignatureOptions{"
                + "signatureSavingStrategy=" + signatureSavingStrategy + ", "
                + "signatureColorOptions=" + signatureColorOptions + ", "
                + "signatureCreationModes=" + signatureCreationModes
                + "}";
    }

}
