package com.garnenex.data.store.metadata

import android.content.Context

/**
 * The app's key-value metadata (account, install and feature-set values), kept in a preferences
 * file.
 */
class MetadataStore(context: Context) {
    private val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun get(key: String): String? = preferences.getString(key, null)

    /** A null value removes the key. */
    fun set(key: String, value: String?) {
        preferences.edit().apply { if (value == null) remove(key) else putString(key, value) }.commit()
    }

    fun contains(key: String): Boolean = preferences.contains(key)

    companion object {
        const val FILE = "garnenex_metadata"
    }
}
