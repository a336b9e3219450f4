/*
 * Runs a remote support session through the rescue SDK and relays its events to registered
 * listeners. connect builds a session with either a screen or a camera streaming extension plus
 * device info, registers this object on the session's event bus, and connects with a PIN. The
 * @Subscribe handlers turn SDK events into ConnectionState, FlashlightState or SessionError values
 * and post them to every listener on the main thread. Errors and disconnection clear the session,
 * type, state and streaming client and stop RemoteSupportService, which is started when the SDK
 * asks for a foreground service.
 */
package com.garvimex.remotesupport

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.mivilin.rescuesdk.api.event.StartForegroundServiceEvent
import com.mivilin.rescuesdk.api.eventbus.Subscribe
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension
import com.mivilin.rescuesdk.api.ext.DeviceInfoExtension
import com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension
import com.mivilin.rescuesdk.api.session.Session
import com.mivilin.rescuesdk.api.session.SessionFactory
import com.mivilin.rescuesdk.api.session.event.ApiKeyAndPackageNameNotFromTheSameCompanyEvent
import com.mivilin.rescuesdk.api.session.event.ApiKeyDisabledEvent
import com.mivilin.rescuesdk.api.session.event.ApiKeyDoesNotExistEvent
import com.mivilin.rescuesdk.api.session.event.ApiKeyMissingEvent
import com.mivilin.rescuesdk.api.session.event.ChannelAndApiKeyNotFromTheSameCompanyEvent
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent
import com.mivilin.rescuesdk.api.session.event.ConnectingEvent
import com.mivilin.rescuesdk.api.session.event.ConnectionErrorEvent
import com.mivilin.rescuesdk.api.session.event.ConnectionStateEvent
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent
import com.mivilin.rescuesdk.api.session.event.DisconnectingEvent
import com.mivilin.rescuesdk.api.session.event.ExpiredPinCodeEvent
import com.mivilin.rescuesdk.api.session.event.GeneralErrorEvent
import com.mivilin.rescuesdk.api.session.event.InvalidPinCodeEvent
import com.mivilin.rescuesdk.api.session.event.InvalidPinCodeForSessionTypeEvent
import com.mivilin.rescuesdk.api.session.event.NetworkErrorEvent
import com.mivilin.rescuesdk.api.session.event.NoSuchChannelEvent
import com.mivilin.rescuesdk.api.session.event.NoSuchCompanyEvent
import com.mivilin.rescuesdk.api.session.event.NoTechnicianAvailableEvent
import com.mivilin.rescuesdk.api.session.event.NoTechnicianLicenseEvent
import com.mivilin.rescuesdk.api.session.event.PackageNameMissingEvent
import com.mivilin.rescuesdk.api.session.event.PinCodeAndApiKeyNotFromTheSameCompanyEvent
import com.mivilin.rescuesdk.api.session.event.ReconnectingEvent
import com.mivilin.rescuesdk.api.session.event.ReconnectingFailedEvent
import com.mivilin.rescuesdk.api.session.event.SessionClosedByTechEvent
import com.mivilin.rescuesdk.api.session.event.SessionClosedByUserEvent
import com.mivilin.rescuesdk.api.session.event.SessionHoldEvent
import com.mivilin.rescuesdk.api.session.event.UnsupportedVersionEvent
import com.mivilin.rescuesdk.api.session.event.WaitingForTechnicianEvent
import com.mivilin.rescuesdk.api.streaming.StreamingClient
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingStartedEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraUnableToStartEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightAvailableEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightUnavailableEvent
import com.mivilin.rescuesdk.api.streaming.display.event.DisplayStreamingStartedEvent
import com.mivilin.rescuesdk.api.streaming.event.StreamingEvent
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.gateway.service.RemoteSupportService

internal class RemoteSupportSessionManager(
    private val application: Application,
    private val notificationHelper: NotificationSetup,
    private val apiKey: String,
    internal val termsOfServiceUrl: String,
) : SupportMarker {

    /**
     * Every handler here is notified through runnables posted to the main thread; being a set,
     * adding the same handler twice delivers each event to it once.
     */
    internal val listeners = mutableSetOf<SupportRequestHandler>()
    /**
     * Set by connect and reset to null whenever the session is torn down.
     */
    private var sessionType: ConsentOption? = null
    /**
     * Assigned in the factory callback only after connect has been called on the session, and
     * nulled by closeSession and by DisconnectedEvent.
     */
    internal var session: Session? = null
    /**
     * Last state passed to setConnectionState; connect resets it to null before a new attempt, so
     * null means no state reported for the current session.
     */
    internal var connectionState: ConnectionState? = null
    /**
     * Filled only by CameraStreamingStartedEvent; display streaming leaves it null.
     */
    internal var streamingClient: StreamingClient? = null
    /**
     * When true, teardown first asks the camera extension to stop rendering, which must happen
     * while session still refers to the live session.
     */
    internal var cameraRendering = false
    // The SDK reports its events on its own threads; the screens listening here update views.
    private val mainThread = Handler(Looper.getMainLooper())

    internal fun disconnect() {
        session?.disconnect()
    }

    internal fun connect(pin: String, sessionType: ConsentOption) {
        // Only screen sharing creates the channel here; creating a channel whose id already exists
        // does not duplicate it and only refreshes its name and description.
        if (sessionType == ConsentOption.SCREEN_SHARE) {
            val channelTitleResId =
                R.string.pocket_geek_support_remote_support_foreground_notification_channel_title
            val channelDescriptionResId =
                R.string.pocket_geek_support_remote_support_foreground_notification_channel_description
            val context = notificationHelper.application
            val channelTitle = context.getString(channelTitleResId)
            val channelDescription = context.getString(channelDescriptionResId)
            val channel = NotificationChannel(
                "Remote Support",
                channelTitle,
                NotificationManager.IMPORTANCE_HIGH,
            )
            channel.description = channelDescription
            notificationHelper.notificationManager.createNotificationChannel(channel)
        }

        val sessionFactory = SessionFactory.newInstance()
        // Recorded and the previous state cleared before the session is created, so a new attempt
        // never reports the last session's state.
        this.sessionType = sessionType
        this.connectionState = null

        // Every option other than SCREEN_SHARE falls back to camera streaming: SCREEN_SHARE
        // selects DeviceScreenStreamingExtension, and any other ConsentOption selects
        // CameraStreamingExtension.
        val streamingClass = when(sessionType){
            ConsentOption.SCREEN_SHARE -> DeviceScreenStreamingExtension::class.java
            else -> CameraStreamingExtension::class.java
        }
        sessionFactory.useExtension(streamingClass)
        sessionFactory.useExtension(DeviceInfoExtension::class.java)
        // The session is only available inside this callback, so session stays null until the
        // callback has run.
        sessionFactory.create(application, apiKey) { session ->
            // Registered on the session's event bus before connecting, so no event is missed.
            session.addEventListener(this)
            session.connect(pin, termsOfServiceUrl)
            this.session = session
        }
    }

    @Subscribe
    fun onCameraUnableToStartEvent(event: CameraUnableToStartEvent) {
        closeSession(SessionError.CAMERA_UNABLE_TO_START)
    }

    @Subscribe
    fun onFlashlightEvent(event: FlashlightEvent) {
        var extra: FlashlightState = FlashlightState.UNAVAILABLE
        event.let {
            // The value starts as UNAVAILABLE; any FlashlightEvent subtype other than these two
            // returns early and notifies no one.
            when (it) {
                is FlashlightAvailableEvent -> {
                   extra = FlashlightState.AVAILABLE
                }

                is FlashlightUnavailableEvent -> {
                    extra = FlashlightState.UNAVAILABLE
                }

                else -> return
            }
        }
       // extra is captured when the runnable is built, so each listener receives this event's
       // value even if later events change things before the main thread runs it.
       mainThread.post {
       for (listener in listeners){
           listener.onEvent(extra)
       }
       }
    }

    @Subscribe
    fun onConnectionErrorEvent(event: ConnectionErrorEvent) {
        event.let {
            // Every known subtype maps to its own SessionError and any other becomes
            // UNKNOWN_ERROR, so every connection error ends the session; for example
            // NetworkErrorEvent reports NETWORK_ERROR and then clears all session fields.
            when (it) {
                is ApiKeyAndPackageNameNotFromTheSameCompanyEvent -> {
                    closeSession(SessionError.API_KEY_AND_PACKAGE_NAME_NOT_FROM_THE_SAME_COMPANY)
                }

                is ApiKeyDisabledEvent -> {
                    closeSession(SessionError.API_KEY_DISABLED)
                }

                is ApiKeyDoesNotExistEvent -> {
                    closeSession(SessionError.API_KEY_DOES_NOT_EXIST)
                }

                is ApiKeyMissingEvent -> {
                    closeSession(SessionError.API_KEY_MISSING)
                }

                is ChannelAndApiKeyNotFromTheSameCompanyEvent -> {
                    closeSession(SessionError.CHANNEL_AND_API_KEY_NOT_FROM_THE_SAME_COMPANY)
                }

                is ExpiredPinCodeEvent -> {
                    closeSession(SessionError.EXPIRED_PIN_CODE)
                }

                is GeneralErrorEvent -> {
                    closeSession(SessionError.GENERAL_CONNECTION_ERROR)
                }

                is InvalidPinCodeEvent -> {
                    closeSession(SessionError.INVALID_PIN_CODE)
                }

                is InvalidPinCodeForSessionTypeEvent -> {
                    closeSession(SessionError.INVALID_PIN_CODE_FOR_SESSION_TYPE)
                }

                is NetworkErrorEvent -> {
                    closeSession(SessionError.NETWORK_ERROR)
                }

                is NoSuchChannelEvent -> {
                    closeSession(SessionError.NO_SUCH_CHANNEL)
                }

                is NoSuchCompanyEvent -> {
                    closeSession(SessionError.NO_SUCH_COMPANY)
                }

                is NoTechnicianAvailableEvent -> {
                    closeSession(SessionError.NO_TECHNICIAN_AVAILABLE)
                }

                is NoTechnicianLicenseEvent -> {
                    closeSession(SessionError.NO_TECHNICIAN_LICENSE)
                }

                is PackageNameMissingEvent -> {
                    closeSession(SessionError.PACKAGE_NAME_MISSING)
                }

                is PinCodeAndApiKeyNotFromTheSameCompanyEvent -> {
                    closeSession(SessionError.PIN_CODE_AND_API_KEY_NOT_FROM_SAME_COMPANY)
                }

                is UnsupportedVersionEvent -> {
                    closeSession(SessionError.UNSUPPORTED_VERSION)
                }

                else -> {
                    closeSession(SessionError.UNKNOWN_ERROR)
                }
            }
        }
    }

    /**
     * Ends the session on an error without calling disconnect: listeners get the error through
     * onRequest, camera rendering is stopped if it was on, every session field is cleared, and the
     * foreground service is stopped.
     */
    private fun closeSession(sessionError: SessionError) {
        // Posting queues the runnable even when already on the main thread, so listeners run after
        // the fields below are cleared and will read connectionState as null.
        mainThread.post { listeners.forEach { it.onRequest(sessionError) } }
        if (cameraRendering) {
            cameraRendering = false
            // Must run before session is nulled below, because the extension is looked up through
            // the session.
            session?.getExtension(CameraStreamingExtension::class.java)?.stopRendering()
        }
        cameraRendering = false
        session = null
        sessionType = null
        connectionState = null
        streamingClient = null
        // stopService has no effect when the service is not running, as with errors raised before
        // the SDK asked for a foreground service.
        application.stopService(Intent(application, RemoteSupportService::class.java))
    }

    @Subscribe
    fun onConnectionStateEvent(event: ConnectionStateEvent) {
        event.let {
            // There is no else branch, so ConnectionStateEvent subtypes not listed here change
            // nothing.
            when (it) {
                is ConnectingEvent -> {
                    setConnectionState(ConnectionState.CONNECTING)
                }

                is ConnectedEvent -> {
                    setConnectionState(ConnectionState.CONNECTED)
                }

                is DisconnectingEvent -> {
                    // The service is stopped as soon as disconnecting begins, before
                    // DisconnectedEvent arrives; the later stop then has no effect.
                    application.stopService(Intent(application, RemoteSupportService::class.java))
                    setConnectionState(ConnectionState.DISCONNECTING)
                }

                is DisconnectedEvent -> {
                    application.stopService(Intent(application, RemoteSupportService::class.java))
                    // Listeners still receive DISCONNECTED, because the posted runnable carries
                    // the parameter value, even though the field is reset to null a few lines
                    // below.
                    setConnectionState(ConnectionState.DISCONNECTED)
                    // The same teardown as closeSession, except that no SessionError is reported
                    // to listeners.
                    if (cameraRendering) {
                        cameraRendering = false
                        session?.getExtension(CameraStreamingExtension::class.java)
                            ?.stopRendering()
                    }
                    cameraRendering = false
                    session = null
                    sessionType = null
                    connectionState = null
                    streamingClient = null
                }

                is ReconnectingEvent -> {
                    setConnectionState(ConnectionState.RECONNECTING)
                }

                is ReconnectingFailedEvent -> {
                    // Failed reconnection is the only state event here that ends the session as an
                    // error; the other branches only update connectionState and notify listeners,
                    // and the session is kept.
                    closeSession(SessionError.RECONNECTING_FAILED)
                }

                is SessionClosedByTechEvent -> {
                    setConnectionState(ConnectionState.SESSION_CLOSED_BY_TECHNICIAN)
                }

                is SessionClosedByUserEvent -> {
                    setConnectionState(ConnectionState.SESSION_CLOSED_BY_USER)
                }

                is SessionHoldEvent -> {
                    setConnectionState(ConnectionState.SESSION_ON_HOLD)
                }

                is WaitingForTechnicianEvent -> {
                    setConnectionState(ConnectionState.WAITING_FOR_TECHNICIAN)
                }
            }
        }
    }

    @Subscribe
    fun onStartForegroundServiceEvent(event: StartForegroundServiceEvent) {
        // startForegroundService needs API 26 or later, and the started service must call
        // startForeground shortly afterwards or the system stops it; the SDK callback is told only
        // after the start request is made.
        application.startForegroundService(Intent(application, RemoteSupportService::class.java))
        event.callback.onStarted()
    }

    /**
     * The field is updated at once on the calling thread, while listeners get the captured value
     * later on the main thread, in the order the states were posted.
     */
    private fun setConnectionState(connectionState: ConnectionState) {
        this.connectionState = connectionState
        mainThread.post {
        for (listener in listeners){
            listener.onResponse(connectionState)
        }
        }
    }

    @Subscribe
    fun onStreamingEvent(event: StreamingEvent) {
        event.let {
            // Only these two subtypes are handled, and other StreamingEvent subtypes are ignored.
            when (it) {
                is CameraStreamingStartedEvent -> {
                    // The streaming client is stored only for camera streaming; display streaming
                    // only reports its state.
                    streamingClient = it.getStreamingClient()
                    setConnectionState(ConnectionState.CAMERA_STREAMING_STARTED)
                }

                is DisplayStreamingStartedEvent -> {
                    setConnectionState(ConnectionState.DISPLAY_STREAMING_STARTED)
                }
            }
        }
    }
}
