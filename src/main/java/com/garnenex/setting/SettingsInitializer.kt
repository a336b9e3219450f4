package com.garnenex.setting

import android.content.Context

/**
 * Writes the default of each setting that has no value yet.
 */
object SettingsInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        val preferences = Settings.preferences(context)
        val editor = preferences.edit()
        Settings.defaults(context).forEach { (key, value) ->
            if (!preferences.contains(key)) editor.putString(key, value)
        }
        editor.apply()
    }
}
