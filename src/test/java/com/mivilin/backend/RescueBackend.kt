package com.mivilin.backend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Rect
import android.util.Size
import android.view.View
import com.google.gson.JsonObject
import com.mivilin.rescuesdk.api.streaming.StreamingClient
import com.mivilin.rescuesdk.internal.comm.VPacket
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WritablePacket
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.ScreenCaptureConsentActivity
import java.net.Socket
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * Test helper: the remote-support backend stand-ins for one test, on localhost. The rescue SDK's settings point at
 * them and its TLS trusts the gateway; company "acme" has the API key [API_KEY], and its technician "Tech Tom" has
 * opened a session under [PIN].
 */
class RescueBackend : ExternalResource() {
    lateinit var service: SessionService
    lateinit var gateway: Gateway
    /** The opened session's descriptor, as the service gives it out. */
    lateinit var descriptor: JsonObject
    val sessionId: String get() = descriptor.get("SessionId").asString
    private lateinit var defaultContext: SSLContext
    private var console: WebSocketEndpoint? = null

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        service = SessionService("127.0.0.1")
        gateway = Gateway()
        defaultContext = SSLContext.getDefault()
        SSLContext.setDefault(gateway.clientContext())
        app.getSharedPreferences("com.mivilin.rescuesdk.settings", Context.MODE_PRIVATE).edit()
            .putString("service_url", service.url()).putInt("gateway_port", gateway.port()).commit()
        service.addCompany("acme", API_KEY, app.packageName)
        descriptor = service.openSession("acme", PIN, "Tech Tom")
    }

    override fun after() {
        SSLContext.setDefault(defaultContext)
        console?.close()
        gateway.close()
        service.close()
    }

    /** The technician joins: the gateway asks the waiting device for the chat's data socket. */
    fun technicianJoins(): Socket = gateway.requestDataSocket(sessionId, "CHAT")

    /** The technician's console on the session's WebSocket, for a session that connects after this. */
    fun console(): WebSocketEndpoint = WebSocketEndpoint().also {
        it.openSession(sessionId)
        descriptor.addProperty("WebsocketUrl", it.url())
        console = it
    }

    /** The streaming that the technician's side runs; counts the user's pauses and resumes. */
    class Streaming : StreamingClient {
        var pauses = 0
        var resumes = 0
        override fun pause() { pauses++ }
        override fun resume() { resumes++ }
        override fun stop() {}
    }

    companion object {
        const val PIN = "123456"
        const val API_KEY = "key-1"

        /** The technician asks, on the chat's data socket, to view the device's screen. */
        @JvmStatic
        fun technicianViewsScreen(technician: Socket, init: String = "1\nVIEW\nOPTION:CLIPBOARD\n\n") =
            VPacket(6, 0, 0, init.toByteArray()).writeTo(technician.getOutputStream())

        /** Reads the technician's data socket until the device's remote-view [packet] comes (a pause, a resume...). */
        @JvmStatic
        fun technicianReceives(technician: Socket, packet: WritablePacket) {
            val bytes = packet.toByteArray()
            technician.soTimeout = 10000
            do {
                val read = VPacket.readFrom(technician.getInputStream())
                val payload = read.payload
            } while (read.channelId != 6 || payload.size < bytes.size ||
                !payload.copyOfRange(payload.size - bytes.size, payload.size).contentEquals(bytes))
        }

        /** A screen-capture consent result whose projection token is refused the first [refusals] times. */
        @JvmStatic
        fun screenCaptureResult(refusals: AtomicInteger = AtomicInteger()): Intent {
            val extras = Bundle()
            extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", object : Binder() {
                override fun queryLocalInterface(descriptor: String): IInterface? {
                    if (refusals.getAndDecrement() > 0) throw SecurityException("projection not ready")
                    return null
                }
            })
            return Intent().putExtras(extras)
        }

        /** The user answers the SDK's screen-capture consent: agrees with [result], or refuses when it is null. */
        @JvmStatic
        fun answerScreenCapture(result: Intent?) {
            val app = RuntimeEnvironment.getApplication()
            waitUntil("the screen-capture consent") {
                shadowOf(app).peekNextStartedActivity()?.component?.className == ScreenCaptureConsentActivity::class.java.name
            }
            val consent = Robolectric.buildActivity(ScreenCaptureConsentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val request = shadowOf(consent).nextStartedActivityForResult.intent
            shadowOf(app).nextStartedActivity // the system's consent screen, which the user answers here
            shadowOf(consent).receiveResult(request, if (result != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
        }

        private fun waitUntil(what: String, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "No $what" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /** The console draws rectangle [id] on the camera frame over [frame], in its pixels: filled green, edged blue by a 4-pixel brush. */
        @JvmStatic
        fun drawRectangle(console: WebSocketEndpoint, id: Int, frame: Rect) = console.sendPayload(belsaTro.Payload.asPayload(
            belsaTro.DrawingCompleted.Builder().drawingId(id).drawing(belsaTro.Drawing.Builder().brushColor(0x0000FFFF).brushWidth(4f)
                .fillColor(0x00FF00FF).shape(belsaTro.Shape.asShape(belsaTro.Rect.Builder()
                    .topLeft(belsaTro.Point.Builder().x(frame.left.toFloat()).y(frame.top.toFloat()))
                    .bottomRight(belsaTro.Point.Builder().x(frame.right.toFloat()).y(frame.bottom.toFloat())))))))

        /**
         * Whether the green fill, on the camera [view] drawn whole, covers the 640x480 frame's rectangle [frame] where the
         * frame shows, centred, fitted or [cropped] (within half the 4-pixel brush and a pixel); with no [frame], whether
         * no fill shows.
         */
        @JvmStatic
        fun fillCovers(view: View, cropped: Boolean, frame: Rect?): Boolean {
            val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            val filled = (0 until drawn.height).flatMap { y -> (0 until drawn.width).filter { drawn.getPixel(it, y) == 0xFF00FF00.toInt() }.map { it to y } }
            if (frame == null || filled.isEmpty()) return frame == null && filled.isEmpty()
            val scale = if (cropped) max(view.width / 640f, view.height / 480f) else min(view.width / 640f, view.height / 480f)
            val dx = (view.width - 640 * scale) / 2
            val dy = (view.height - 480 * scale) / 2
            val box = listOf(filled.minOf { it.first }, filled.minOf { it.second }, filled.maxOf { it.first } + 1, filled.maxOf { it.second } + 1)
            val expected = listOf(dx + frame.left * scale, dy + frame.top * scale, dx + frame.right * scale, dy + frame.bottom * scale)
            return box.indices.all { abs(box[it] - expected[it]) <= 2 * scale + 1.5f }
        }

        /** Gives the device a back camera "0", with a flashlight when [flash]. */
        @JvmStatic
        fun backCamera(flash: Boolean): ShadowCameraManager {
            val back = ShadowCameraCharacteristics.newCameraCharacteristics()
            Shadow.extract<ShadowCameraCharacteristics>(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            if (flash) Shadow.extract<ShadowCameraCharacteristics>(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
            Shadow.extract<ShadowCameraCharacteristics>(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, Size(1280, 720))
                    .addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).build())
            val cameras = Shadow.extract<ShadowCameraManager>(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java))
            cameras.addCamera("0", back)
            return cameras
        }
    }
}
