/*
 * Reads and writes boolean, int and string values in a SharedPreferences file whose name is the
 * given name prefixed with com.mivilin.rescuesdk. Every call fetches the preferences again from
 * the Context. Writes use apply, so the new value is visible to reads immediately while the write
 * to disk finishes in the background.
 */
package com.mivilin.rescuesdk.internal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RescuePreferences
{
    private static final String PREFIX = "com.mivilin.rescuesdk.";
    private String prefsName;
    private Context context;

    public RescuePreferences(Context context,
                             String name)
    {
        this.context = context;
        this.prefsName = PREFIX + name;
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        SharedPreferences preferences = getPreferences();
        // The contains check returns defaultValue for a missing key; a key stored with a different
        // type still makes getBoolean throw ClassCastException.
        return !preferences.contains(key) ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue)
    {
        SharedPreferences preferences = getPreferences();
        return !preferences.contains(key) ? defaultValue : preferences.getInt(key, defaultValue);
    }

    public SharedPreferences getPreferences()
    {
        // MODE_PRIVATE limits the file to the calling app.
        return (prefsName == null)
                ? PreferenceManager.getDefaultSharedPreferences(context)
                : context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue)
    {
        SharedPreferences preferences = getPreferences();
        return !preferences.contains(key) ? defaultValue : preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // apply returns before the write reaches disk and reports no failure to the caller.
        editor.apply();
    }

    public void putInt(String key, int value)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }
}
