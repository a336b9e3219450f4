package com.garvimex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device SDK's preferences: its stored config, client id and switches. Made with no
 * context, its caller hands it the preferences to use.
 */
public class PreferenceHelper {
    public static final String FILE_NAME = "com.garvimex.sdk";

    public SharedPreferences preferences;

    public PreferenceHelper() {
    }

    public PreferenceHelper(Context context) {
        this.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
