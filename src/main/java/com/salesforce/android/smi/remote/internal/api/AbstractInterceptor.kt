/*
 * Gives OkHttp interceptors a template: intercept asks shouldHandle and either passes the request
 * on untouched or hands the chain to proceedChain. errorToResponse builds a synthetic Response
 * from a failed Result, so an interceptor can answer without reaching the server.
 */
package com.salesforce.android.smi.remote.internal.api

import com.salesforce.android.smi.common.api.Result
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException

internal abstract class AbstractInterceptor : Interceptor {

    /**
     * Method called on a request that is allowed by this interceptor.
     *
     * @param chain OkHttp's [Chain]
     */
    open fun proceedChain(chain: Chain): Response {
        return chain.proceed(chain.request())
    }

    /**
     * Validate the request should not be ignored
     *
     * @param request OkHttp request
     * @return true if the request should be handled
     */
    open fun shouldHandle(request: Request): Boolean {
        return false
    }

    override fun intercept(chain: Chain): Response {
        val request = chain.request()
        return when {
            // Since shouldHandle returns false by default, a subclass must override it before
            // proceedChain is ever reached.
            !shouldHandle(request) -> chain.proceed(chain.request())
            else -> proceedChain(chain)
        }
    }

    companion object {
        fun errorToResponse(
            result: Result<*>,
            originalRequest: Request
        ): Response {
            // Only a Result.Error carrying an HttpException supplies values; anything else yields
            // status 400, "Unknown error occurred", HTTP/1.1 and that text as body.
            val httpException = (result as? Result.Error<*>)?.exception as? HttpException

            val statusCode = httpException?.code() ?: 400
            val errorMessage = httpException?.message() ?: "Unknown error occurred"
            val protocol =
                httpException?.response()?.raw()?.protocol ?: Protocol.HTTP_1_1
            // An HttpException whose response has no error body still falls back to the message
            // text.
            val body = httpException?.response()?.errorBody() ?: errorMessage.toResponseBody()

            return Response.Builder()
                .request(originalRequest)
                .code(statusCode)
                .message(errorMessage)
                .body(body)
                .protocol(protocol)
                .build()
        }
    }
}
