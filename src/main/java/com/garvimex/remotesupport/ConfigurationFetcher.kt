/*
 * Fetches the remote configuration with conditional requests. The last stored ETag is sent with
 * the request, and on any reply other than 304 Not Modified a new ETag header replaces it in
 * preferences. The caller gets the body and status code, or null on failure.
 */
package com.garvimex.remotesupport

import com.garvimex.sdk.support.core.Server
import com.garvimex.sdk.support.core.configuration.Configuration
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

internal class ConfigurationFetcher(private val server: Server,
                           private val preferences: ConfigurationStore,
                           private val apiKey: String) {

    suspend fun fetchConfiguration(clientId: String, clientVersion: String): ServerConfigurationResponse? {
        return try {
            // With no stored tag, an empty string is sent.
            var etag = preferences.preferences.getString("etag", null) ?: ""

            val response = server.getConfiguration(clientId, etag, clientVersion, apiKey)
            if (response.code() != HTTP_CONFIG_UNCHANGED) {
                // Header names are compared in lower case, and the last match wins. Without a
                // match, the stored tag is kept and written again.
                response.headers().lastOrNull {
                    it.first.lowercase() == HEADER_ETAG
                }?.second?.also {
                    etag = it
                }

                if (etag.isNotEmpty()) {

                    preferences.preferences.edit().putString("etag", etag).apply()
                }
            }
            ServerConfigurationResponse(response.body(), response.code())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
    companion object {
        private const val HTTP_CONFIG_UNCHANGED = 304
        private const val HEADER_ETAG = "etag"
    }

}
