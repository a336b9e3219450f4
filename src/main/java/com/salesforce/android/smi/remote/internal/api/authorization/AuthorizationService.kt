package com.salesforce.android.smi.remote.internal.api.authorization

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.AuthorizationStore
import com.salesforce.android.smi.network.data.domain.auth.Auth
import com.salesforce.android.smi.remote.internal.adapters.InAppMoshi
import com.salesforce.android.smi.remote.internal.api.AbstractHttpService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Hands out the access token that the other services send: the one it holds, or a new one that
 * the server at [serviceUrl] issues for the registration of [deviceId], when it holds none or the
 * caller forces a new one. With a [store], the token and the event stream's last event id are kept
 * there, so a restarted app goes on with them.
 */
internal class AuthorizationService(
    serviceUrl: String,
    private val deviceId: String? = null,
    private val store: AuthorizationStore? = null,
) : AbstractHttpService() {

    /** The device the token is asked for: the service registers it and issues its token. */
    internal data class AccessTokenRequest(val deviceId: String?)

    internal data class AccessTokenResponse(val accessToken: String, val lastEventId: String? = null)

    private interface Api {
        @POST("authorization/access-token")
        suspend fun accessToken(@Body request: AccessTokenRequest): AccessTokenResponse
    }

    private val api = retrofitBuilder.baseUrl(serviceUrl)
        .client(clientBuilder.addInterceptor(loggingInterceptor).build())
        .addConverterFactory(MoshiConverterFactory.create(InAppMoshi.DEFAULT))
        .build()
        .create(Api::class.java)

    private val mutex = Mutex()
    private var auth: Auth? = null

    /** The held token, or a new one when none is held or [force] is set; a failed fetch is an error. */
    suspend fun authorize(force: Boolean): Result<Auth> = mutex.withLock {
        try {
            val held = auth ?: store?.read(false)?.also { auth = it }
            if (held != null && !force) {
                Result.Success(held)
            } else {
                val response = api.accessToken(AccessTokenRequest(deviceId))
                val fresh = Auth.parseJwt(response.accessToken, null, response.lastEventId ?: held?.lastEventId, isAuthenticated = false)
                auth = fresh
                store?.save(fresh)
                Result.Success(fresh)
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /** Keeps [lastEventId], the id of the event stream's last event, with the held token. */
    suspend fun updateLastEventId(lastEventId: String) = mutex.withLock {
        auth = auth?.copy(lastEventId = lastEventId)
        store?.updateLastEventId(false, lastEventId)
    }
}
