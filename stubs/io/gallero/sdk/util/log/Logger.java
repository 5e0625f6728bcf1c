// Stand-in for the scanner SDK's logger interface (not in the tree). See README "Stand-ins".
package io.gallero.sdk.util.log;

public interface Logger {
    void logMessage(String tag, String message);

    void logError(String tag, String message);

    void logException(Throwable throwable);

    void logMethod();

    void debug(String tag, String message);

    void w(String tag, String message);

    void error(String tag, String message);

    void error(Throwable throwable);
}
