package signing;

import io.reactivex.d_2;

/**
 * Bundles the signer, its configuration and the emitter into the single step passed to
 * performSigning.
 */
public final class SigningRequest implements Signer.SigningStep {
    public final Signer signer;
    public final SignatureConfig config;
    public final d_2 emitter;

    public SigningRequest(Signer signer, SignatureConfig config, d_2 emitter) {
        this.signer = signer;
        this.config = config;
        this.emitter = emitter;
    }

}
