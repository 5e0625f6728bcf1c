package app.chat.api;

/**
 * Callback for asynchronous calls: onSuccess receives the result of the call,
 * onError receives the failure.
 */
public interface ResultCallback<T> {

    /**
     * Called if the call was a success.
     *
     * @param object the result object of the call.
     */
    void onSuccess(T object);

    /**
     * Called on error.
     *
     * @param error the error object.
     */
    default void onError(Throwable error) {
        ErrorCallbacks.logError(this, error);
    }
}
