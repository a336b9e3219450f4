package com.garnenex.api

import android.content.Context
import com.garnenex.common.api.ApiClient
import com.garnenex.common.api.CustomObjectMapper
import com.garnenex.common.api.HttpResult
import com.garnenex.common.api.JsonRequestBody
import com.garnenex.common.api.ResultType
import com.garnenex.common.api.data.model.HttpError
import com.garnenex.common.api.util.BasicLoggingInterceptor
import com.garnenex.common.api.util.HttpUtil
import com.garnenex.common.util.Stopwatch
import com.garnenex.core.session.UserSessionStore
import com.garnenex.setting.Settings
import java.io.IOException
import okhttp3.Request

/**
 * The other version's backend: accounts, sessions, verification codes and push tokens. Its
 * address is the api_base_url setting.
 */
class GarneNexApi(private val context: Context) :
    ApiClient(Settings.get(context, Settings.API_BASE_URL), ResultType.single(ServerError::class.java)) {

    private val baseUrl = Settings.get(context, Settings.API_BASE_URL).trimEnd('/')

    class Session(val key: String, val secret: String)

    /** The backend's error: its message, and the field it concerns. */
    class ServerError(private val message: String?, private val details: String?) : HttpError() {
        override fun getMessage(): String? = message
        override fun getDetails(): String? = details
    }

    /** Trades the account token for a session key and secret. Throws when the backend refuses. */
    fun openSession(token: String): Session {
        val result = post("/session", mapOf("token" to token), authorized = false)
        val body = result.body()
        return Session(body["key"] as String, body["secret"] as String)
    }

    /** Any call that returns the backend's JSON object; failures come back as an error result. */
    fun post(path: String, values: Map<String, Any?>, authorized: Boolean = true): HttpResult<Map<String, Any?>> =
        call(Request.Builder().url(baseUrl + path).post(JsonRequestBody(values)), authorized)

    fun get(path: String, authorized: Boolean = true): HttpResult<Map<String, Any?>> =
        call(Request.Builder().url(baseUrl + path).get(), authorized)

    @Suppress("UNCHECKED_CAST")
    private fun call(builder: Request.Builder, authorized: Boolean): HttpResult<Map<String, Any?>> {
        if (authorized) {
            UserSessionStore(context).getSessionKey()?.let {
                builder.header("Authorization", HttpUtil.getAuthStringOAuth(it))
            }
        }
        val stopwatch = Stopwatch()
        stopwatch.start()
        try {
            client.newCall(builder.tag(tag).build()).execute().use { response ->
                stopwatch.stop()
                val text = response.body?.string().orEmpty()
                val json = if (text.isBlank()) emptyMap<String, Any?>()
                else CustomObjectMapper.getDefault().readValue(text, Map::class.java) as Map<String, Any?>
                val millis = stopwatch.elapsedTime.toMillis()
                return if (response.isSuccessful) HttpResult(response.code, millis, json)
                else HttpResult(response.code, millis, ServerError(json["error"] as String?, json["field"] as String?))
            }
        } catch (e: IOException) {
            throw ApiException().apply { initCause(e) }
        }
    }

    companion object {
        private val client by lazy {
            ApiClient.addInterceptor(BasicLoggingInterceptor(GarneNexApi::class.java.name))
            ApiClient.httpClient
        }
    }
}
