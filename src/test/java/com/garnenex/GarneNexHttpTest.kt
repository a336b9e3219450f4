package com.garnenex

import android.util.Base64
import com.garnenex.common.api.ApiClient
import com.garnenex.common.api.util.HttpUtil
import com.garnenex.lean.data.model.Analytic
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The HTTP base's rules (GN-46) and the analytics event model (GN-47). */
@RunWith(RobolectricTestRunner::class)
class GarneNexHttpTest {

    @Test // GN-46: authorization values, gzip wrapping and body measuring
    fun authorizationAndBodies() {
        assertEquals("Basic " + Base64.encodeToString("ann:pw".toByteArray(), Base64.NO_WRAP), HttpUtil.getAuthStringBasic("ann", "pw"))
        assertEquals("OAuth key-1", HttpUtil.getAuthStringOAuth("key-1"))
        assertThrows(ApiClient.AuthException::class.java) { HttpUtil.getAuthStringOAuth("") }

        val body = "{\"a\":\"some text\"}".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("http://127.0.0.1/x").post(body).build()
        val compressed = HttpUtil.compressRequest(request)
        assertTrue(HttpUtil.isCompressed(compressed.headers))
        assertTrue(HttpUtil.contentLength(compressed.body!!) > 0)
        assertSame(body, HttpUtil.uncompressRequest(compressed).body)
        assertEquals("{\"a\":\"some text\"}", HttpUtil.readBodyAsPlaintext(request))

        assertEquals(4L, HttpUtil.contentLength(Buffer().writeUtf8("abcd").asResponseBody(null, -1)))
        assertTrue(HttpUtil.isPlaintext(Buffer().writeUtf8("plain text\n")))
        assertFalse(HttpUtil.isPlaintext(Buffer().writeByte(0).writeByte(1)))
    }

    @Test // GN-47: an event is required; properties stay absent until one is added
    fun analyticNeedsAnEvent() {
        assertThrows(IllegalStateException::class.java) { Analytic.Builder().build() }
        val launched = Analytic.Builder().withEvent(Analytic.Event.APPLICATION_LAUNCHED).build()
        assertEquals("Application launched", launched.name)
        assertNull(launched.properties)
        assertEquals(launched, Analytic.Builder().withEvent(Analytic.Event.APPLICATION_LAUNCHED).build())
    }
}
