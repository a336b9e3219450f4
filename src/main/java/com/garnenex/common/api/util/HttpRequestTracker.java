package com.garnenex.common.api.util;

import android.util.Log;

/**
 * Logs the HTTP traffic that the logging interceptor reports.
 */
public final class HttpRequestTracker {

    private HttpRequestTracker() {
    }

    public static void reportAndLog(String tag, String message) {
        Log.i(shorten(tag), message);
    }

    public static void reportAndLog(String tag, String message, Throwable error) {
        Log.w(shorten(tag), message, error);
    }

    private static String shorten(String tag) {
        return tag.length() > 23 ? tag.substring(tag.length() - 23) : tag;
    }
}
