/*
 * Writes support-desk messages to the Android log under the caller's tag, at error or info level.
 */
package sdklogging;

import android.util.Log;

import zendesk.callback.ErrorResponse;

/**
 * Log output of the support-desk callbacks (zendesk/callback).
 */
public final class ZendeskLogger {

    private ZendeskLogger() {
    }

    public static void error(String tag, ErrorResponse error) {
        // A null response still logs an error line, without status or reason.
        if (error == null) {
            Log.e(tag, "Unknown error");
        } else {
            Log.e(tag, "Error " + error.getStatus() + ": " + error.getReason());
        }
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
