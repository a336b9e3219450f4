/*
 * Drives the screen share session screen as a small state machine. bindState and bindViewModel
 * turn connection states and errors from the session manager into view states and side effects,
 * while connect, pause, resume and cancel act on the session manager only in the states that allow
 * them. View states go out through stateListener. Side effects go to eventListener, or, when none
 * is attached, into pendingEvents, which is drained in order on the next attach. The Connected and
 * Disconnected transitions schedule delayed work on the given main dispatcher.
 */
package com.garvimex.remotesupport

import com.garvimex.sdk.support.remote.ui.screenShareSession.model.ScreenShareSessionViewState
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

internal class ScreenSharePresenter(
    private val sessionManager: SupportMarker,
    private val analyticsLogger: RemoteSupportEventBroadcaster,
    private val pin: String,
    initialState: ScreenShareSessionViewState,
    private val dispatcher: MainCoroutineDispatcher
): CallControls {

    // This list is used to collect side effects when there is no listener attached.
    // Side effects are emitted when the listener is reattached.
    val pendingEvents: ArrayDeque<SessionSideEffect> = ArrayDeque()

    /**
     * Attaching a listener first hands it every queued side effect in FIFO order and then stores
     * it; setting null only detaches, so later side effects are queued.
     */
    var eventListener: EventListener<SessionSideEffect>? = null
        set(value) {
            value?.let {
                var event = pendingEvents.poll()
                while (event != null) {
                    // We first release the pending events.
                    it(event)
                    event = pendingEvents.poll()
                }
            }
            field = value
        }


    /**
     * A newly attached listener receives the current state right away.
     */
    var stateListener: StateListener? = null
        set(value) {
            value?.invoke(state)
            field = value
        }

    /**
     * This is written only by updateState and read by the commands below to decide whether they
     * may act.
     */
    private var state: ScreenShareSessionViewState = initialState

    /**
     * Attaches the side effect listener, so any queued side effects are delivered at once.
     */
    override fun setPauseListener(function1: EventListener<SessionSideEffect>?) {
        eventListener = function1
    }

    /**
     * Attaches the state listener, which receives the current state immediately.
     */
    override fun setResumeListener(function1: StateListener?) {
        stateListener = function1
    }

    /**
     * A screen share connection starts only from Default; once Connecting or later, a repeated
     * call does nothing.
     */
    override fun connect() {
        if (state != ScreenShareSessionViewState.Default) return
        (sessionManager as SupportSessionManager).connect(pin, ConsentOption.SCREEN_SHARE)
    }

    /**
     * This acts only in an Error state, where it disconnects and emits a plain side effect; in any
     * other state it does nothing.
     */
    override fun resume() {
        if (state is ScreenShareSessionViewState.Error) {
            (sessionManager as SupportSessionManager).disconnect()
            val sideEffect = ScreenShareSideEffect()
            eventListener?.let {
                it(sideEffect)
            } ?: pendingEvents.add(sideEffect)
        }
    }

    /**
     * The session ends only while Paused or Streaming, and the user is logged as the one who ended
     * it.
     */
    override fun pause() {
        if (state != ScreenShareSessionViewState.Paused &&
            state != ScreenShareSessionViewState.Streaming) return
        analyticsLogger.broadcast(EndedStateChange(ConsentOption.SCREEN_SHARE, ActorRole.USER))
        (sessionManager as SupportSessionManager).disconnect()
    }

    /**
     * Cancelling works only before streaming, in Default, Connecting or Connected; it disconnects
     * and emits a side effect that is queued if no listener is attached.
     */
    override fun cancel() {
        if (state != ScreenShareSessionViewState.Default &&
            state != ScreenShareSessionViewState.Connecting &&
            state != ScreenShareSessionViewState.Connected) return

        (sessionManager as SupportSessionManager).disconnect()
        val sideEffect = ScreenShareSideEffect()
        eventListener?.let {
            it(sideEffect)
        } ?: pendingEvents.add(sideEffect)
    }

    /**
     * Three connection errors become an Error view state, which then blocks later bindState
     * updates; any other error is emitted as a side effect carrying that error.
     */
    override fun bindViewModel(error: SessionError) {
        when (error) {
            SessionError.GENERAL_CONNECTION_ERROR,
            SessionError.NETWORK_ERROR,
            SessionError.RECONNECTING_FAILED
            -> updateState(ScreenShareSessionViewState.Error(error))
            else -> {
                println("Calling emit side effect")
                val sideEffect = ScreenShareSideEffect(error)
                eventListener?.let {
                    it(sideEffect)
                } ?: pendingEvents.add(sideEffect)
            }
        }
    }

    override fun bindState(sessionState: ConnectionState) {
        // Once in Error, later connection states are ignored, and only a direct updateState call
        // leaves that state.
        if (state is ScreenShareSessionViewState.Error) return
        when (sessionState) {
            ConnectionState.CONNECTING -> updateState(ScreenShareSessionViewState.Connecting)
            ConnectionState.CONNECTED -> {
                analyticsLogger.broadcast(StartedStateChange(ConsentOption.SCREEN_SHARE))
                updateState(ScreenShareSessionViewState.Connected)
               // PausedStateCoroutine sets Paused two seconds later without checking the state in
               // between.
               CoroutineScope(dispatcher).launch {
                  PausedStateCoroutine(this@ScreenSharePresenter).execute()
               }
            }
            ConnectionState.DISCONNECTING -> updateState(ScreenShareSessionViewState.Disconnecting)
            ConnectionState.DISCONNECTED -> {
                updateState(ScreenShareSessionViewState.Disconnected)
                // Two seconds after Disconnected, a plain side effect follows, queued if no
                // listener is attached at that moment.
                CoroutineScope(dispatcher).launch {
                    DelayedSideEffectEmitter(this@ScreenSharePresenter).execute()
                }
            }
            ConnectionState.DISPLAY_STREAMING_STARTED -> updateState(ScreenShareSessionViewState.Streaming)
            // This is only logged, with the analyst as the actor, and the view state is left as it
            // is.
            ConnectionState.SESSION_CLOSED_BY_TECHNICIAN -> analyticsLogger.broadcast(EndedStateChange(ConsentOption.SCREEN_SHARE, ActorRole.ANALYST))
            ConnectionState.SESSION_ON_HOLD -> {
                analyticsLogger.broadcast(
                    PausedStateChange(
                        ConsentOption.SCREEN_SHARE,
                        ActorRole.ANALYST
                    )
                )
                updateState(ScreenShareSessionViewState.Paused)
            }
            // Waiting for a technician is only logged, and any other connection state leaves
            // everything unchanged.
            ConnectionState.WAITING_FOR_TECHNICIAN -> analyticsLogger.broadcast(WaitingForAnalystStateChange(
                ConsentOption.SCREEN_SHARE))
            else -> {}
        }
    }

    /**
     * We update the internal state, then notify the listener
     */
    fun updateState(newState: ScreenShareSessionViewState) {
        // A state set while no listener is attached is not lost, because the stateListener setter
        // delivers the stored state on the next attach.
        state = newState
        stateListener?.invoke(newState)
    }

}
