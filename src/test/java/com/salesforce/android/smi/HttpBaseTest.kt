package com.salesforce.android.smi

import com.salesforce.android.smi.remote.internal.api.FibonacciBackoff
import com.salesforce.android.smi.remote.internal.api.authorization.AuthorizationService
import com.salesforce.android.smi.remote.internal.api.rest.RestService
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SF-22: the HTTP base sends the access token, renews a refused one once, and backs off by Fibonacci. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpBaseTest {
    private val first = ChatServer.jwt(1)
    private val second = ChatServer.jwt(2)

    private fun get(chat: ChatServer) = RestService(chat.url, AuthorizationService(chat.url)).retrofit.callFactory()
        .newCall(Request.Builder().url(chat.url + "conversations").build()).execute()

    @Test
    fun aRefusedTokenIsRenewedOnceAndTheRequestRetried() {
        val chat = ChatServer(listOf(first, second)) {
            if (it.getHeader("Authorization") == "Bearer $second") MockResponse().setBody("ok") else MockResponse().setResponseCode(401)
        }
        get(chat).use { response ->
            assertEquals(200, response.code)
            assertEquals("ok", response.body!!.string())
        }
        assertEquals(
            listOf("/authorization/access-token" to null, "/conversations" to "Bearer $first", "/authorization/access-token" to null, "/conversations" to "Bearer $second"),
            List(4) { chat.server.takeRequest().let { it.path to it.getHeader("Authorization") } },
        )
        chat.server.shutdown()
    }

    @Test
    fun whenNoTokenIsHandedOutTheRequestIsAnsweredWithTheRefusal() {
        val chat = ChatServer(emptyList()) { MockResponse().setBody("never") }
        get(chat).use { response ->
            assertEquals(403, response.code)
            assertEquals("""{"message":"no more tokens"}""", response.body!!.string())
        }
        assertEquals(1, chat.server.requestCount)
        chat.server.shutdown()
    }

    @Test
    fun backoffGrowsByFibonacciFromOneSecondUpToTheCeiling() {
        val backoff = FibonacciBackoff(maxRetry = 5)
        assertEquals(
            listOf(1000L, 1000L, 1000L, 2000L, 3000L, 5000L, 5000L),
            (0..6).map { backoff.current = it; backoff.nextDelay() },
        )
    }
}
