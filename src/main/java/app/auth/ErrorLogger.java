package app.auth;

import io.ixvovel.mycrafty.utils.logging.Logger;

public final class ErrorLogger {
    /**
     * Hands the exception to Logger.recordException for recording.
     */
    public static void logError(RemoteConfigValues.FetchCallback callback, Exception exception) {
        Logger.recordException(exception);
    }
}
