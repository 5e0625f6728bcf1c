// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.signatures;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

import signing.Signer;

/** Registry of the signers that can sign form fields, by identifier. */
public final class SignatureManager {
    private static final Map<String, Signer> SIGNERS = new LinkedHashMap<>();

    private SignatureManager() {
    }

    public static synchronized void addSigner(@NonNull String identifier, @NonNull Signer signer) {
        SIGNERS.put(identifier, signer);
    }

    @NonNull
    public static synchronized Map<String, Signer> getSigners() {
        return new LinkedHashMap<>(SIGNERS);
    }
}
