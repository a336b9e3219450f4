package com.garnenex.remote.session

import android.os.Handler
import android.os.Looper
import com.garnenex.remote.model.RemoteSupportState

/** Told each state of the remote-support session, on the main thread. */
interface RemoteSupportStateListener {
    fun onSessionStateChanged(remoteSupportState: RemoteSupportState)
}

/**
 * What the session manager holds for a listener: it hands each state, which the SDK reports on its
 * own threads, to the listener on the main thread.
 */
class SessionEventListener(private val listener: RemoteSupportStateListener) {
    private val mainThread = Handler(Looper.getMainLooper())

    fun onStateChanged(state: RemoteSupportState) {
        mainThread.post { listener.onSessionStateChanged(state) }
    }
}

/** A screen's way to follow the session's states. */
interface StateListeners {
    fun registerListener(listener: RemoteSupportStateListener)
    fun unregisterListener(listener: RemoteSupportStateListener)
}

/** The session manager behind a screen's state listeners, each wrapped once. */
class SessionListeners(private val manager: RemoteSupportSessionManager) : StateListeners {
    private val wrapped = mutableMapOf<RemoteSupportStateListener, SessionEventListener>()

    override fun registerListener(listener: RemoteSupportStateListener) {
        manager.registerListener(wrapped.getOrPut(listener) { SessionEventListener(listener) })
    }

    override fun unregisterListener(listener: RemoteSupportStateListener) {
        wrapped.remove(listener)?.let { manager.unregisterListener(it) }
    }
}
