package com.garnenex.remote.session

import android.content.Context
import android.content.Intent
import com.garnenex.remote.config.ConfigProvider
import com.garnenex.setting.Settings
import com.tmobile.techphd.R
import com.garnenex.remote.model.RemoteSupportSession
import com.garnenex.remote.model.RemoteSupportSession.SessionType
import com.garnenex.remote.model.RemoteSupportState
import com.garnenex.remotesupport.service.RemoteSupportService
import com.mivilin.rescuesdk.api.event.StartForegroundServiceEvent
import com.mivilin.rescuesdk.api.eventbus.Subscribe
import com.mivilin.rescuesdk.api.ext.CameraStreamView
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension
import com.mivilin.rescuesdk.api.ext.DeviceInfoExtension
import com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension
import com.mivilin.rescuesdk.api.session.Session
import com.mivilin.rescuesdk.api.session.SessionFactory
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent
import com.mivilin.rescuesdk.api.session.event.ConnectingEvent
import com.mivilin.rescuesdk.api.session.event.ConnectionErrorEvent
import com.mivilin.rescuesdk.api.session.event.ConnectionStateEvent
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent
import com.mivilin.rescuesdk.api.session.event.DisconnectingEvent
import com.mivilin.rescuesdk.api.session.event.ReconnectingEvent
import com.mivilin.rescuesdk.api.session.event.ReconnectingFailedEvent
import com.mivilin.rescuesdk.api.session.event.SessionHoldEvent
import com.mivilin.rescuesdk.api.session.event.WaitingForTechnicianEvent
import com.mivilin.rescuesdk.api.streaming.StreamingClient
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingStartedEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraUnableToStartEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightAvailableEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightEvent
import com.mivilin.rescuesdk.api.streaming.display.event.DisplayStreamingStartedEvent
import com.mivilin.rescuesdk.api.streaming.event.StreamingEvent
import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent
import com.mivilin.rescuesdk.api.streaming.event.StreamingResumedEvent
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The newer flow's remote-support session on the remote-support SDK: starts it with the PIN and the
 * streaming extension of its type, turns the SDK's events into [RemoteSupportState]s for its
 * listeners, pauses and resumes the streaming, and starts the foreground service when the SDK asks.
 */
@Singleton
class RemoteSupportSessionManager @Inject constructor(private val context: Context) {

    var currentSession: RemoteSupportSession? = null
        private set

    @Volatile
    var state: RemoteSupportState? = null
        private set

    /** Null until the camera session's extension has looked for a flashlight. */
    @Volatile
    var flashlightAvailable: Boolean? = null
        private set

    private var lastSession: RemoteSupportSession? = null
    @Volatile private var session: Session? = null
    @Volatile private var streamingClient: StreamingClient? = null
    @Volatile private var pausedByUser = false
    private val listeners = CopyOnWriteArraySet<SessionEventListener>()

    /** Starts a session for the PIN; a session still running is ended first. */
    fun start(pin: String, type: SessionType) {
        session?.let { it.removeEventListener(this); it.disconnect() }
        val remoteSession = RemoteSupportSession(type, pin)
        currentSession = remoteSession
        lastSession = remoteSession
        streamingClient = null
        pausedByUser = false
        flashlightAvailable = null
        setState(RemoteSupportState.CONNECTING)
        SessionFactory.newInstance()
            .useExtension(if (type == SessionType.CAMERA_STREAMING) CameraStreamingExtension::class.java else DeviceScreenStreamingExtension::class.java)
            .useExtension(DeviceInfoExtension::class.java)
            .create(context, setting(ConfigProvider.RESCUE_API_KEY, R.string.screen_share_api_key)) { created ->
                session = created
                // Listening before connecting, so no event of this attempt is missed.
                created.addEventListener(this)
                created.connect(pin, termsUrl())
            }
    }

    /** Starts the last session again with its PIN and type. */
    fun reconnect() {
        lastSession?.let { start(it.pin, it.type) }
    }

    fun endSession() {
        session?.disconnect() ?: closed(RemoteSupportState.DISCONNECTED)
    }

    fun pause() {
        pausedByUser = true
        streamingClient?.pause()
        setState(if (isCamera()) RemoteSupportState.CAMERA_STREAMING_PAUSED else RemoteSupportState.DISPLAY_STREAMING_PAUSED)
    }

    fun resume() {
        pausedByUser = false
        streamingClient?.resume()
        setState(if (isCamera()) RemoteSupportState.CAMERA_STREAMING_RESUMED else RemoteSupportState.DISPLAY_STREAMING_RESUMED)
    }

    fun startCameraRendering(view: CameraStreamView) {
        session?.getExtension(CameraStreamingExtension::class.java)?.startRendering(view)
    }

    fun stopCameraRendering() {
        session?.getExtension(CameraStreamingExtension::class.java)?.stopRendering()
    }

    fun flashOn() {
        session?.getExtension(CameraStreamingExtension::class.java)?.flashOn()
    }

    fun flashOff() {
        session?.getExtension(CameraStreamingExtension::class.java)?.flashOff()
    }

    /** The listener learns the current state at once, then each change. */
    fun registerListener(listener: SessionEventListener) {
        listeners.add(listener)
        state?.let { listener.onStateChanged(it) }
    }

    fun unregisterListener(listener: SessionEventListener) {
        listeners.remove(listener)
    }

    @Subscribe
    fun onConnectionStateEvent(event: ConnectionStateEvent) {
        when (event) {
            is ConnectingEvent -> setState(RemoteSupportState.CONNECTING)
            is WaitingForTechnicianEvent -> setState(RemoteSupportState.WAITING_FOR_TECHNICIAN)
            is ConnectedEvent -> setState(RemoteSupportState.CONNECTED)
            is ReconnectingEvent -> setState(RemoteSupportState.RECONNECTING)
            is SessionHoldEvent -> setState(RemoteSupportState.SESSION_ON_HOLD)
            is DisconnectingEvent -> setState(RemoteSupportState.DISCONNECTING)
            is DisconnectedEvent -> closed(RemoteSupportState.DISCONNECTED)
            is ReconnectingFailedEvent -> closed(RemoteSupportState.CONNECTION_ERROR)
        }
    }

    /** A refused start (a wrong or expired PIN, no technician, a network error...). */
    @Subscribe
    fun onConnectionErrorEvent(event: ConnectionErrorEvent) {
        closed(RemoteSupportState.CONNECTION_ERROR)
    }

    @Subscribe
    fun onStreamingEvent(event: StreamingEvent) {
        event.streamingClient?.let { streamingClient = it }
        when (event) {
            is DisplayStreamingStartedEvent -> setState(RemoteSupportState.DISPLAY_STREAMING_STARTED)
            is CameraStreamingStartedEvent -> setState(RemoteSupportState.CAMERA_STREAMING_STARTED)
            // The user's own pause is already told; any other is the technician's.
            is StreamingPausedEvent -> if (!pausedByUser) setState(RemoteSupportState.SESSION_ON_HOLD)
            is StreamingResumedEvent -> if (!pausedByUser) setState(
                if (isCamera()) RemoteSupportState.CAMERA_STREAMING_RESUMED else RemoteSupportState.DISPLAY_STREAMING_RESUMED)
        }
    }

    @Subscribe
    fun onFlashlightEvent(event: FlashlightEvent) {
        val available = event is FlashlightAvailableEvent
        flashlightAvailable = available
        notify(if (available) RemoteSupportState.FLASHLIGHT_AVAILABLE else RemoteSupportState.FLASHLIGHT_UNAVAILABLE)
    }

    @Subscribe
    fun onCameraUnableToStartEvent(event: CameraUnableToStartEvent) {
        session?.disconnect()
        closed(RemoteSupportState.CONNECTION_ERROR)
    }

    @Subscribe
    fun onStartForegroundServiceEvent(event: StartForegroundServiceEvent) {
        val type = currentSession?.type ?: SessionType.DEVICE_SCREEN_SHARING
        context.startForegroundService(Intent(context, RemoteSupportService::class.java).putExtra("remote_support_type", type))
        event.callback.onStarted()
    }

    /**
     * The remote-support terms page, a setting of the other version that the legacy screen share
     * reads as well (ConfigProvider's key); read from the current context, as the app may be new.
     */
    fun termsUrl(): String = setting(ConfigProvider.TERMS_URL, R.string.screen_share_terms_url)

    private fun setting(key: String, default: Int) =
        Settings.preferences(context).getString(key, null) ?: context.getString(default)

    private fun isCamera() = currentSession?.type == SessionType.CAMERA_STREAMING

    private fun closed(finalState: RemoteSupportState) {
        // The camera picture and its flashlight end with the session.
        session?.getExtension(CameraStreamingExtension::class.java)?.stopRendering()
        session?.removeEventListener(this)
        session = null
        streamingClient = null
        currentSession = null
        context.stopService(Intent(context, RemoteSupportService::class.java))
        setState(finalState)
    }

    private fun setState(newState: RemoteSupportState) {
        state = newState
        notify(newState)
    }

    private fun notify(newState: RemoteSupportState) {
        listeners.forEach { it.onStateChanged(newState) }
    }
}
