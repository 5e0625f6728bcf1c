package app.chat.api;

import io.ixvovel.mycrafty.utils.logging.Logger;

/**
 * Static helper only; an instance of this class holds no state.
 */
public final class ErrorCallbacks<T> {

    /**
     * Logs the error; the callback itself is not notified.
     */
    @SuppressWarnings("unused")
    public static void logError(ResultCallback<?> callback, Throwable throwable) {
        Logger.log(throwable);
    }
}
