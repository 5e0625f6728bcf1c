// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.signatures;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.signatures.SignatureColorOptions;

import java.util.List;

import app.settings2.InputMethod;
import app.settings2.SaveMode;

/** Options of the electronic signature dialog. */
public abstract class ElectronicSignatureOptions {
    @NonNull
    public abstract SaveMode getSignatureSavingStrategy();

    @NonNull
    public abstract SignatureColorOptions getSignatureColorOptions();

    @NonNull
    public abstract List<InputMethod> getSignatureCreationModes();
}
