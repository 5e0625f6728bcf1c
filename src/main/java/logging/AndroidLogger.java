package logging;

import android.content.Context;
import android.util.Log;
import io.gallero.sdk.util.log.Logger;

/**
 * Logger that writes to the Android log.
 */
public class AndroidLogger implements Logger {
    private static final String TAG = "GalleroSDK";

    public AndroidLogger(Context context) {
    }

    @Override
    public void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void logError(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void logException(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    @Override
    public void logMethod() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 1) {
            Log.d(TAG, trace[1].getClassName() + "." + trace[1].getMethodName());
        }
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void error(Throwable throwable) {
        logException(throwable);
    }
}
