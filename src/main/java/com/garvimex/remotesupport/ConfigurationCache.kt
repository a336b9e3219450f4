/*
 * Persists a Configuration in two steps. It serializes the Configuration to JSON with the given
 * Moshi adapter and hands that text to the store. It then records the hash identifier under the
 * "hash_id" preference.
 */
package com.garvimex.remotesupport

import com.garvimex.sdk.support.core.configuration.Configuration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException

internal class ConfigurationCache(
    val preferences: ConfigurationStore,
    val jsonAdapter: JsonAdapter<Configuration>
) {
    fun saveConfiguration(configuration: Configuration, hashId: String) {
        with(preferences) {
            // If toJson throws an encoding or data exception, the method returns without writing
            // either value.
            try {
                val configurationJson = jsonAdapter.toJson(configuration)
                writeConfiguration(configurationJson)
                putPreference("hash_id", hashId)
            } catch (ignore: JsonEncodingException) {
            } catch (ignore: JsonDataException) {
            }
        }
    }
}
