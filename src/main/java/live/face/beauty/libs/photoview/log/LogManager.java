/*
 * Holds one static Logger, starting as a LoggerDefault, that setLogger can replace and getLogger
 * returns.
 */
package live.face.beauty.libs.photoview.log;

/**
 * Log manager
 */
public final class LogManager {

    private static Logger logger = new LoggerDefault();

    public static void setLogger(final Logger logger) {
        LogManager.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }

}
