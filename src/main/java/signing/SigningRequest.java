/*
 * Immutable bundle handed to performSigning that pairs the signer and config with the emitter used
 * to finish the operation.
 */
package signing;

import io.reactivex.CompletableEmitter;

public final class SigningRequest implements Signer.SigningStep {
    public final Signer signer;
    public final SignatureConfig config;
    public final CompletableEmitter emitter;

    public SigningRequest(Signer signer, SignatureConfig config, CompletableEmitter emitter) {
        this.signer = signer;
        this.config = config;
        this.emitter = emitter;
    }

}
