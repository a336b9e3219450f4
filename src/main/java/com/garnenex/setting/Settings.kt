package com.garnenex.setting

import android.content.Context
import android.content.SharedPreferences
import com.tmobile.techphd.R

/**
 * The other version's settings: the backend's address and the analytics keys. They start from the
 * app's resources and can be changed in the preferences file (tests point the backend at their
 * local server this way).
 */
object Settings {
    const val FILE = "garnenex_settings"
    const val API_BASE_URL = "api_base_url"
    const val MIXPANEL_TOKEN = "mixpanel_token"
    const val INTERCOM_APP_ID = "intercom_app_id"
    const val INTERCOM_API_KEY = "intercom_api_key"

    fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun get(context: Context, key: String): String = preferences(context).getString(key, null) ?: ""

    internal fun defaults(context: Context) = mapOf(
        API_BASE_URL to context.getString(R.string.garnenex_api_base_url),
        MIXPANEL_TOKEN to context.getString(R.string.garnenex_mixpanel_token),
        INTERCOM_APP_ID to context.getString(R.string.garnenex_intercom_app_id),
        INTERCOM_API_KEY to context.getString(R.string.garnenex_intercom_api_key)
    )
}
