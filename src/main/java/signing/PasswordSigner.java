package signing;

import androidx.annotation.Nullable;

/**
 * A signer whose key is unlocked with a password. The password arrives after signing was started,
 * from the signer dialog; progress of loading the key goes to the loading-feedback listener.
 */
public abstract class PasswordSigner extends Signer {
    @Nullable
    protected String password;
    @Nullable
    protected LoadingFeedbackListener loadingFeedbackListener;

    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    public void setLoadingFeedbackListener(@Nullable LoadingFeedbackListener listener) {
        this.loadingFeedbackListener = listener;
    }

    public interface LoadingFeedbackListener {
    }
}
