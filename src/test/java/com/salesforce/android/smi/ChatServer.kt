package com.salesforce.android.smi

import java.util.Base64
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** A local chat server for the HTTP tests: the token endpoint hands out [tokens] in turn, then refuses. */
class ChatServer(private val tokens: List<String>, private val serve: (RecordedRequest) -> MockResponse) : Dispatcher() {
    val server = MockWebServer().apply { dispatcher = this@ChatServer }
    val url: String get() = server.url("/").toString()
    private var issued = 0

    override fun dispatch(request: RecordedRequest): MockResponse =
        if (request.path == "/authorization/access-token") {
            tokens.getOrNull(issued++)?.let { MockResponse().setBody("""{"accessToken":"$it"}""") }
                ?: MockResponse().setResponseCode(403).setBody("""{"message":"no more tokens"}""")
        } else {
            serve(request)
        }

    companion object {
        fun jwt(issuedAt: Long): String = listOf("""{"alg":"none"}""", """{"iat":$issuedAt}""")
            .joinToString(".", postfix = ".sig") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
    }
}
