/*
 * Wraps a ZendeskCallback so that results can be dropped. After cancel, or when the wrapped
 * callback is null, errors are logged as errors and successes as info instead of being passed on.
 */
package zendesk.callback;

import sdklogging.ZendeskLogger;

public class SafeCallback<T> extends ZendeskCallback<T> {

    private final ZendeskCallback<T> callback;

    /**
     * Set by cancel and never reset, so a cancelled wrapper drops every later result.
     */
    private boolean cancelled;

    public SafeCallback(ZendeskCallback<T> callback) {
        this.callback = callback;
        this.cancelled = false;
    }

    public static <T> SafeCallback<T> create(ZendeskCallback<T> zendeskCallback) {
        return new SafeCallback<>(zendeskCallback);
    }

    /**
     * Don't pass the result to the underlying callback at all
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onError(ErrorResponse error) {
        if (!cancelled && callback != null) {
            callback.onError(error);
        } else {
            ZendeskLogger.error("SafeZendeskCallback", error);
        }
    }

    @Override
    public void onSuccess(T result) {
        if (!cancelled && callback != null) {
            callback.onSuccess(result);
        } else {
            ZendeskLogger.info("SafeZendeskCallback", "Operation was a success but callback is null or was cancelled");
        }
    }
}
