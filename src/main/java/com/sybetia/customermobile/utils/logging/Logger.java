/*
 * Wraps android.util.Log under one tag. Each alias forwards to one of five level methods, so the
 * level a message is logged at depends on which name is called.
 */
package com.sybetia.customermobile.utils.logging;

import android.util.Log;

/**
 * App wide logger (writes to logcat under one tag)
 */
public class Logger {

    private static final String TAG = "CustomerMobile";

    /**
     * Shared instance (Kotlin callers read it as a field)
     */
    public static final Logger instance = new Logger();

    /**
     * Get shared instance
     * @return logger
     */
    public static Logger getInstance() {
        return instance;
    }

    public void verbose(String message) {
        // String.valueOf writes a null message as the text "null".
        Log.v(TAG, String.valueOf(message));
    }

    /**
     * Logs at verbose level, not a separate trace level.
     */
    public void trace(String message) {
        verbose(message);
    }

    public void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void d(String message) {
        debug(message);
    }

    /**
     * Logs at debug level.
     */
    public void log(String message) {
        debug(message);
    }

    public void logDebug(String message) {
        debug(message);
    }

    public void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public void w(String message) {
        warn(message);
    }

    public void logWarning(String message) {
        warn(message);
    }

    public void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public void e(String message) {
        error(message);
    }

    public void logError(String message) {
        error(message);
    }

    /**
     * Logs only the message at error level, with no stack trace.
     */
    public void logException(String message) {
        error(message);
    }
}
