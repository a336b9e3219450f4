package com.mivilin.rescuesdk.internal.util;

public final class Util {
    private Util() {
    }

    /**
     * A file time in Java milliseconds as the protocol's timestamp, whole seconds since 1970.
     */
    public static long toTimestamp(long millis) {
        return millis / 1000;
    }
}
