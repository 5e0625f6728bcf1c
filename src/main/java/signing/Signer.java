/*
 * Base for digital signing. sign() first checks the licence synchronously and then returns a
 * Completable that runs on a background scheduler. When subscribed, it wraps the config and
 * emitter in a SigningRequest and passes it to performSigning; a subclass that overrides
 * performSigning completes the Completable through that request's emitter.
 */
package signing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.signatures.SigningFailedException;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

/**
 * 表示用于处理数字签名的生命周期 API。
 */
public abstract class Signer {
    @Nullable
    private String displayName;

    public Signer() {
    }

    private void signWithEmitter(@NonNull SignatureConfig config, @NonNull CompletableEmitter emitter) throws Exception {
        try {
            // Any exception is turned into a SigningFailedException, and it is emitted only if the
            // subscriber has not disposed.
            this.performSigning(new SigningRequest(this, config, emitter));
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(new SigningFailedException(e));
            }
        }

    }

    void checkLicense() {
        if (!Modules.getLicenseFeatures().hasDigitalSignatures()) {
            // Thrown from sign() itself, before any Completable exists, not delivered through
            // onError.
            throw new InvalidPSPDFKitLicenseException("Signing form fields requires digital signature feature in your license!");
        }
    }

    @NonNull
    public Completable sign(@NonNull SignatureConfig config) {
        this.checkLicense();
        return Completable.create(emitter -> this.signWithEmitter(config, emitter)).subscribeOn(Modules.getThreading().getBackgroundScheduler(5));
    }

    /**
     * The default does nothing, so the Completable neither completes nor fails unless a subclass
     * signals the request's emitter.
     */
    protected void performSigning(@NonNull Signer.SigningStep step) {
    }

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    protected interface SigningStep {
    }
}
