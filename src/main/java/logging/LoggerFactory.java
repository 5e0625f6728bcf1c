package logging;

import io.gallero.sdk.util.log.Logger;

/**
 * Holds the scanner SDK's process-wide logger; a console logger until one is set.
 */
public final class LoggerFactory {
    private static Logger logger = new ConsoleLogger();

    private LoggerFactory() {
    }

    public static synchronized Logger getLogger() {
        return logger;
    }

    public static synchronized void setLogger(Logger newLogger) {
        logger = newLogger;
    }
}
