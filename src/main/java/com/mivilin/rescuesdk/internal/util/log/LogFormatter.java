package com.mivilin.rescuesdk.internal.util.log;

/**
 * Prefixes a log message with the simple class name and identity of the object it concerns.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String format(Object source, String message) {
        return source.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(source))
                + ": " + message;
    }
}
