// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.signatures.SignatureManager;

import java.util.Map;

import signing.Signer;

public final class SignerUtils {
    private SignerUtils() {
    }

    /** The identifier the signer was registered under in the SignatureManager, or null. */
    @Nullable
    public static String getIdentifier(@NonNull Signer signer) {
        for (Map.Entry<String, Signer> entry : SignatureManager.getSigners().entrySet()) {
            if (entry.getValue() == signer) {
                return entry.getKey();
            }
        }
        return null;
    }
}
