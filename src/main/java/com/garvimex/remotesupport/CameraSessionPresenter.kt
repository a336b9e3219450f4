/*
 * Drives a camera-sharing session screen: connection states and errors become a
 * CameraSessionViewState or one-shot Action events, and user commands become calls on the session
 * manager and streaming client. Each state change goes through setViewState, which stores it and
 * pushes it to the observer set by setResumeListener. Events go through dispatchEvent and wait in
 * a queue until setPauseListener supplies an observer. An Error state blocks bindState until
 * resume tears the session down.
 */
package com.garvimex.remotesupport

import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension
import com.garvimex.sdk.support.remote.ui.cameraSession.model.CameraSessionViewState
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * sessionManager is cast to RemoteSupportSessionManager at each use, so another implementation
 * fails with ClassCastException on the first command.
 */
internal class CameraSessionPresenter(
    private val sessionManager: SupportMarker,
    private val eventLogger: RemoteSupportEventBroadcaster,
    private val pin: String,
    initialState: CameraSessionViewState,
    private val dispatcher: MainCoroutineDispatcher,
) : CameraSessionController {

    /**
     * Holds the last availability passed to endWith, which is copied into every Streaming state
     * built here.
     */
    private var cameraAvailable = true
    /**
     * Set only by toggleFlashlight and never read back from the camera; DISCONNECTING uses it to
     * switch the light off.
     */
    private var flashOn = false
    private var stateObserver: ((CameraSessionViewState) -> Unit)? = null
    private var eventObserver: ((Action) -> Unit)? = null

    private var viewState = initialState
    private val pendingEvents = ArrayDeque<Action>()


    /**
     * Four errors set a lasting Error state, which makes bindState ignore later states; any other
     * error only emits a CameraErrorEffect.
     */
    override fun bindViewModel(error: SessionError) {
        when (error) {
            SessionError.CAMERA_UNABLE_TO_START,
            SessionError.NETWORK_ERROR,
            SessionError.RECONNECTING_FAILED,
            SessionError.GENERAL_CONNECTION_ERROR,
            -> setViewState(CameraSessionViewState.Error(error))

            else -> dispatchEvent(CameraErrorEffect(error))
        }
    }

    override fun bindState(sessionState: ConnectionState) {
        if (viewState is CameraSessionViewState.Error) return
        when (sessionState) {
            ConnectionState.CAMERA_STREAMING_STARTED -> {
                // Emitted before the Streaming state, so the event observer sees it first.
                dispatchEvent(DefaultState.INSTANCE)
                // isStreamingAudioOn reads the old state, so a user pause survives a repeated
                // start.
                setViewState(CameraSessionViewState.Streaming(isStreamingAudioOn(), false, cameraAvailable))
            }

            ConnectionState.CONNECTING -> setViewState(CameraSessionViewState.Connecting)

            ConnectionState.CONNECTED -> {
                eventLogger.broadcast(StartedStateChange(ConsentOption.CAMERA_SHARE))
                // Keeps a Streaming state when CONNECTED arrives mid-stream.
                if (viewState !is CameraSessionViewState.Streaming) {
                    setViewState(CameraSessionViewState.Connected)
                }
            }

            ConnectionState.DISCONNECTING -> {
                if (flashOn) {
                    (sessionManager as RemoteSupportSessionManager).session
                        ?.getExtension(CameraStreamingExtension::class.java)?.flashOff()
                }
                setViewState(CameraSessionViewState.Disconnecting)
            }

            ConnectionState.DISCONNECTED -> {
                setViewState(CameraSessionViewState.Disconnected)
                // Launched on the main dispatcher, so the effect follows Disconnected instead of
                // being emitted inline.
                CoroutineScope(dispatcher).launch { dispatchEvent(CameraErrorEffect()) }
            }

            ConnectionState.SESSION_ON_HOLD -> {
                eventLogger.broadcast(PausedStateChange(ConsentOption.CAMERA_SHARE, ActorRole.ANALYST))
                // Keeps the user-pause flag and sets the remote one, e.g. Streaming(true, false,
                // true) becomes Streaming(true, true, true).
                setViewState(CameraSessionViewState.Streaming(isStreamingAudioOn(), true, cameraAvailable))
            }

            ConnectionState.SESSION_CLOSED_BY_TECHNICIAN -> {
                eventLogger.broadcast(EndedStateChange(ConsentOption.CAMERA_SHARE, ActorRole.ANALYST))
            }

            ConnectionState.WAITING_FOR_TECHNICIAN -> {
                eventLogger.broadcast(WaitingForAnalystStateChange(ConsentOption.CAMERA_SHARE))
            }

            else -> {
                // do nothing
            }
        }
    }

    override fun toggleFlashlight() {
        val currentViewState = viewState
        // Acts only while streaming, with the flashlight available and no user or remote pause;
        // otherwise flashOn stays unchanged.
        if (currentViewState is CameraSessionViewState.Streaming &&
            cameraAvailable &&
            !isStreamingAudioOn() &&
            (currentViewState !is CameraSessionViewState.Streaming || !currentViewState.pausedRemotely)
        ) {
            if (flashOn) {
                eventLogger.broadcast(FlashlightTapEvent(FlashlightAction.OFF))
                (sessionManager as RemoteSupportSessionManager).session
                    ?.getExtension(CameraStreamingExtension::class.java)?.flashOff()
            } else {
                eventLogger.broadcast(FlashlightTapEvent(FlashlightAction.ON))
                (sessionManager as RemoteSupportSessionManager).session
                    ?.getExtension(CameraStreamingExtension::class.java)?.flashOn()
            }
            flashOn = !flashOn
        }
    }

    override fun resume() {
        val state = viewState
        // This is the way out of Error: the session is torn down and a CameraErrorEffect is
        // emitted.
        if (state is CameraSessionViewState.Error) {
            (sessionManager as RemoteSupportSessionManager).disconnect()
            dispatchEvent(CameraErrorEffect())
        }
    }

    override fun pause() {
        val currentViewState = viewState
        if (currentViewState !is CameraSessionViewState.Streaming) return
        eventLogger.broadcast(EndedStateChange(ConsentOption.CAMERA_SHARE, ActorRole.USER))
        (sessionManager as RemoteSupportSessionManager).disconnect()
    }

    /**
     * Acts only before streaming; from Streaming, Disconnecting or later states it does nothing.
     * end follows the same rule.
     */
    override fun cancel() {
        when (viewState) {
            CameraSessionViewState.Default,
            CameraSessionViewState.Connecting,
            CameraSessionViewState.Connected,
            -> {
                (sessionManager as RemoteSupportSessionManager).disconnect()
                dispatchEvent(CameraErrorEffect())
            }

            else -> {
                // do nothing
            }
        }
    }

    override fun end() {
        when (viewState) {
            CameraSessionViewState.Default,
            CameraSessionViewState.Connecting,
            CameraSessionViewState.Connected,
            -> {
                (sessionManager as RemoteSupportSessionManager).disconnect()
                dispatchEvent(CameraErrorEffect())
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Toggles a user pause of a live stream: a paused stream resumes and a running one pauses,
     * while remotely paused or non-streaming states are left alone.
     */
    override fun disconnect() {
        val currentState = viewState as? CameraSessionViewState.Streaming ?: return
        if (currentState.pausedRemotely) return
        // For example, Streaming(true, false, x) becomes Streaming(false, false, x) after the
        // client resumes.
        val currentAudioOn = currentState.pausedByUser
        val cameraAvailable = cameraAvailable
        (sessionManager as RemoteSupportSessionManager).let {
            if (currentAudioOn) {
                eventLogger.broadcast(ResumedStateChange())
                it.streamingClient?.resume()
                setViewState(CameraSessionViewState.Streaming(false, false, cameraAvailable))
            } else {
                eventLogger.broadcast(PausedStateChange(ConsentOption.CAMERA_SHARE, ActorRole.USER))
                it.streamingClient?.pause()
                setViewState(CameraSessionViewState.Streaming(true, false, cameraAvailable))
            }
        }
    }

    override fun connect() {
        // Runs only from Default, so a repeated call while connecting or streaming starts no
        // second session.
        if (viewState != CameraSessionViewState.Default) return
        (sessionManager as RemoteSupportSessionManager)
            .connect(pin, ConsentOption.CAMERA_SHARE)
    }

    override fun setResumeListener(listener: ((CameraSessionViewState) -> Unit)?) {
        // The observer gets the current state at once instead of waiting for the next change.
        listener?.invoke(viewState)
        stateObserver = listener
    }

    override fun setPauseListener(listener: ((Action) -> Unit)?) {
        // Queued events reach the new observer oldest first; a null listener stops delivery and
        // keeps the queue.
        listener?.let {
            var e = pendingEvents.poll()
            while (e != null) {
                it(e)
                e = pendingEvents.poll()
            }
        }
        eventObserver = listener
    }

    override fun endWith(state: FlashlightState) {
        // Any value other than AVAILABLE means unavailable; outside Streaming the flag waits for
        // the next Streaming state.
        cameraAvailable = state == FlashlightState.AVAILABLE
        val currentState = viewState
        val currentViewState = viewState
        if (currentViewState is CameraSessionViewState.Streaming) {
            setViewState(
                CameraSessionViewState.Streaming(
                    isStreamingAudioOn(),
                    currentState is CameraSessionViewState.Streaming && currentState.pausedRemotely,
                    cameraAvailable,
                )
            )
        }
    }

    fun setViewState(state: CameraSessionViewState) {
        viewState = state
        stateObserver?.invoke(state)
    }

    // Events are queued until an observer is attached.
    fun dispatchEvent(event: Action) =
        eventObserver?.invoke(event) ?: pendingEvents.add(event)

    /**
     * False for every state except a user-paused Streaming.
     */
    fun isStreamingAudioOn(): Boolean {
        val state = viewState
        return state is CameraSessionViewState.Streaming && state.pausedByUser
    }

}
