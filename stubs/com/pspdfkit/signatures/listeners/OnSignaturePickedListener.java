// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.signatures.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignatureUiData;

/** Results of the signature picker. */
public interface OnSignaturePickedListener {
    void onSignaturePicked(@NonNull Signature signature);

    void onDismiss();

    default void onSignatureCreated(@NonNull Signature signature, boolean signatureSaved) {
    }

    default void onSignatureUiDataCollected(@NonNull Signature signature, @NonNull SignatureUiData signatureUiData) {
    }
}
