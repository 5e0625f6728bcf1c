package app.auth;

import logging.Logger2;

public final class ErrorLogger {
    /**
     * Hands the exception to Logger2.recordException for recording.
     */
    public static void logError(RemoteConfigValues.FetchCallback callback, Exception exception) {
        Logger2.recordException(exception);
    }
}
