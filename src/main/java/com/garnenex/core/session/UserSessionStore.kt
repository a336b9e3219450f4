package com.garnenex.core.session

import android.content.Context

/**
 * The session key and secret that the backend issued for the account token.
 */
class UserSessionStore(context: Context) {
    private val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun getSessionKey(): String? = preferences.getString(KEY, null)

    fun getSessionSecret(): String? = preferences.getString(SECRET, null)

    fun store(key: String?, secret: String?) {
        preferences.edit().putString(KEY, key).putString(SECRET, secret).commit()
    }

    companion object {
        const val FILE = "garnenex_session"
        private const val KEY = "session_key"
        private const val SECRET = "session_secret"
    }
}
