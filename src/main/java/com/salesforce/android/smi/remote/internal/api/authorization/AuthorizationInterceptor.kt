/*
 * Attaches a bearer token from AuthorizationService to each request and retries once with a forced
 * re-authorization on a 401 or 423. It overrides intercept directly, so the base shouldHandle
 * check does not apply here. A failed authorization returns a synthetic error response built by
 * errorToResponse, and the request is not sent.
 */
package com.salesforce.android.smi.remote.internal.api.authorization

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.remote.internal.api.AbstractInterceptor
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * Authorization interceptor adds a bearer token to every request.
 *
 * - On a 401 or 423 response it re-authorizes once and retries the request
 */
internal class AuthorizationInterceptor(private val authorizationService: AuthorizationService) :
    AbstractInterceptor() {

    private val logger = Logger.getLogger(TAG)

    override fun intercept(chain: Chain): Response {
        val originalRequest = chain.request()

        // Locking on this instance serializes authorize calls from concurrent OkHttp threads;
        // runBlocking holds the calling thread until the suspend call completes.
        val authResponse = synchronized(this) {
            runBlocking {
                authorizationService.authorize(false)
            }
        }
        val authorization = when (authResponse) {
            is Result.Success -> authResponse.data
            else -> return errorToResponse(authResponse, originalRequest)
        }

        val response = chain.proceed(
            originalRequest.newBuilder()
                .header("Authorization", "Bearer ${authorization.rawJwt}")
                .build()
        )
        if (response.code != 401 && response.code != 423) {
            return response
        }
        // The first response is closed to free its body and connection before the same chain is
        // used again.
        response.close()
        logger.log(Level.INFO, "Re-authorization: statusCode ${response.code}")

        // Force a re-authorization and retry the request once
        val reAuthResponse = synchronized(this) {
            runBlocking {
                authorizationService.authorize(true)
            }
        }
        val reAuthorization = when (reAuthResponse) {
            is Result.Success -> reAuthResponse.data
            else -> return errorToResponse(reAuthResponse, originalRequest)
        }

        // The retry's response is returned as-is even if it is another 401 or 423, so each call
        // sends the request at most twice.
        return chain.proceed(
            originalRequest.newBuilder()
                .header("Authorization", "Bearer ${reAuthorization.rawJwt}")
                .build()
        )
    }

    companion object {
        private val TAG = AuthorizationInterceptor::class.java.name
    }
}
