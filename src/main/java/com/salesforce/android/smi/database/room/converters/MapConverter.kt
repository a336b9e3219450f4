/*
 * Serialises a string-to-string map to JSON text and parses it back, using one Moshi adapter built
 * once for the whole object.
 */
package com.salesforce.android.smi.database.room.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Converts a String to a Map<String, String> shape.
 */
internal object MapConverter {

    private val mapAdapter: JsonAdapter<Map<String, String>> =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))

    fun toJsonString(map: Map<String, String>?): String {
        return mapAdapter.toJson(map)
    }

    fun fromJsonString(data: String): Map<String, String> {
        // A null parse result falls back to an empty map, but malformed JSON still throws from
        // Moshi.
        return mapAdapter.fromJson(data) ?: emptyMap()
    }
}
