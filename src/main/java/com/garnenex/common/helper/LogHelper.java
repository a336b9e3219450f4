package com.garnenex.common.helper;

import android.util.Log;

/**
 * Logs under one tag.
 */
public class LogHelper {

    public final String tag;

    public LogHelper(String tag) {
        // Android tags are limited to 23 characters.
        this.tag = tag.length() > 23 ? tag.substring(tag.length() - 23) : tag;
    }

    public void d(String message) {
        Log.d(tag, message);
    }

    public void e(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
