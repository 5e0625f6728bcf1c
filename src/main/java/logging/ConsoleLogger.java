package logging;

import io.gallero.sdk.util.log.Logger;

/**
 * Logger that writes to standard output and standard error.
 */
public class ConsoleLogger implements Logger {
    @Override
    public void logMessage(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    @Override
    public void logError(String tag, String message) {
        System.err.println(tag + ": " + message);
    }

    @Override
    public void logException(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void logMethod() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 1) {
            System.out.println(trace[1].getClassName() + "." + trace[1].getMethodName());
        }
    }

    @Override
    public void debug(String tag, String message) {
        logMessage(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        logError(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        logError(tag, message);
    }

    @Override
    public void error(Throwable throwable) {
        logException(throwable);
    }
}
