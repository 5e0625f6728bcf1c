package app.chat.api;

import logging.Logger2;

/**
 * Static helper only; an instance of this class holds no state.
 */
public final class ErrorCallbacks<T> {

    /**
     * Logs the error; the callback itself is not notified.
     */
    @SuppressWarnings("unused")
    public static void logError(ResultCallback<?> callback, Throwable throwable) {
        Logger2.log(throwable);
    }
}
