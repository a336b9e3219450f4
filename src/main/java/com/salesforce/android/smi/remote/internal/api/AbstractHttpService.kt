/*
 * Supplies the shared HTTP setup that service subclasses build on: a JSON adapter for error
 * bodies, a logging interceptor whose detail follows the SDK logger's level, an OkHttp client
 * builder with 20-second connect, read and write timeouts, and a bare Retrofit builder. The Moshi
 * instance behind the error adapter is picked in init from the concrete subclass type. Subclasses
 * call parseErrorMessage to pull the message field out of a failed response body.
 */
package com.salesforce.android.smi.remote.internal.api

import com.salesforce.android.smi.remote.internal.adapters.InAppMoshi
import com.salesforce.android.smi.remote.internal.api.config.RemoteConfigService
import com.salesforce.android.smi.remote.internal.api.rest.RestService
import com.salesforce.android.smi.remote.internal.api.rest.interceptors.CustomHttpLoggingInterceptor
import com.salesforce.android.smi.remote.internal.api.sse.ServerSentEventsService
import com.salesforce.android.smi.remote.internal.dto.response.ErrorBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

internal abstract class AbstractHttpService {

    protected val errorAdapter: JsonAdapter<ErrorBody>
    protected val loggingInterceptor = CustomHttpLoggingInterceptor().apply {
        // Map the SDK's java.util.logging level onto the OkHttp logging level
        val smiLogLevels = when (Logger.getLogger("com.salesforce.android.smi").level) {
            // Logger.getLevel returns null when no level was set on this logger, so that case,
            // like WARNING or FINE, falls to HEADERS.
            Level.OFF -> HttpLoggingInterceptor.Level.NONE
            Level.INFO -> HttpLoggingInterceptor.Level.BASIC
            Level.ALL -> HttpLoggingInterceptor.Level.BODY
            else -> HttpLoggingInterceptor.Level.HEADERS
        }
        setLevel(smiLogLevels)
    }
    protected val clientBuilder: OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)

    protected val retrofitBuilder = Retrofit.Builder()

    init {
        // Init runs after the property initializers above; the type check in createMoshi still
        // sees the subclass, because the runtime class is fixed before the base constructor runs.
        this.errorAdapter = createMoshi().adapter(ErrorBody::class.java)
    }

    protected fun parseErrorMessage(errorBody: ResponseBody?): String? {
        // Reading string() consumes the body; the result is null for a missing body, malformed
        // JSON (the exception is swallowed) or a JSON object with no message.
        return errorBody?.string()?.let {
            try {
                errorAdapter.fromJson(it)?.message
            } catch (io: Exception) {
                null
            }
        }
    }

    /**
     * The three listed service types share InAppMoshi.DEFAULT; any other subclass gets a fresh
     * Moshi with reflective Kotlin support.
     */
    private fun createMoshi(): Moshi = when (this) {
        is RemoteConfigService,
        is RestService,
        is ServerSentEventsService -> InAppMoshi.DEFAULT
        else -> Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    companion object {
        /**
         * Connect, read and write timeout in seconds.
         */
        internal const val TIME_OUT = 20L
    }
}
