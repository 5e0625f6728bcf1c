/*
 * Callbacks for reporting signing status text and registering a loading-feedback listener.
 */
package signing;

public interface SigningListener {
    void showStatus(String status);

    void setLoadingFeedbackListener(SigningListener.LoadingFeedbackListener listener);

    public interface LoadingFeedbackListener {
    }
}
