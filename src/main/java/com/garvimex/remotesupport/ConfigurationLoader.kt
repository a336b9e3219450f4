/*
 * Loads the remote configuration, and prefers a cached copy when the server reports no change or
 * returns none. The cache counts only if its JSON parses and its stored hash_id equals a SHA-256
 * hash of the current API key, so a change of key drops both the cache and the etag. A
 * configuration that is returned always carries the requested theme. It is saved with the hash
 * when it was fetched, or when its cached theme was changed.
 */
package com.garvimex.remotesupport

import android.util.Base64
import com.garvimex.sdk.support.Theme
import com.garvimex.sdk.support.core.configuration.Configuration
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.security.MessageDigest

internal class ConfigurationLoader(private val api: ConfigurationFetcher, private val configStore: ConfigurationCache) {

    suspend fun fetchConfiguration(apiKey: String, endpoint: String, theme: Theme): Configuration? {
        val store = configStore.preferences
        val cachedConfiguration = try {
            // Malformed JSON, or JSON of the wrong shape, ends in the catch blocks below and
            // leaves no cache.
            val configuration = store.readConfiguration()?.let { configStore.jsonAdapter.fromJson(it) }
            if (configuration == null) {
                null
            } else {
                store.preferences.getString("hash_id", null)?.let {
                    CachedConfiguration(
                        configuration,
                        it
                    )
                }
            }
        } catch (e: JsonEncodingException) {
            null
        } catch (e: JsonDataException) {
            null
        }

        // NO_WRAP gives a single line of Base64 with no line breaks.
        val hashId = MessageDigest.getInstance("SHA-256").digest(apiKey.toByteArray()).let { Base64.encodeToString(it, Base64.NO_WRAP) }
        // Without a usable cache a 304 would leave nothing to load, so the stored etag is not sent.
        if (cachedConfiguration?.hashId != hashId) store.preferences.edit().remove("etag").apply()
        val response: ServerConfigurationResponse? = api.fetchConfiguration(apiKey, endpoint)
        val fetchedConfiguration = response?.configuration

        // Example: a cache for this key plus a 304, or a cache for this key plus a failed or empty
        // fetch, returns the cache. Any other case returns the fetched value, which is null when
        // nothing was fetched.
        return if (cachedConfiguration != null && response != null && response.responseCode == 304 && cachedConfiguration.hashId == hashId ||
            cachedConfiguration != null && fetchedConfiguration == null && cachedConfiguration.hashId == hashId
        ) {
            if (cachedConfiguration.configuration.theme != theme) {
                cachedConfiguration.configuration.theme = theme
                configStore.saveConfiguration(cachedConfiguration.configuration, hashId)
            }
            cachedConfiguration.configuration
        } else {
            fetchedConfiguration?.let {
                it.theme = theme
                configStore.saveConfiguration(it, hashId)
            }
            fetchedConfiguration
        }
    }
}
