/*
 * Tracks a two-phase state, NoneState and then EmptyState after start, and turns calls into
 * EndedState and ActiveState events. Events go straight to the callback set by setListener, or
 * wait in a first-in, first-out queue until a callback is set. A separate state listener, set
 * through setError, hears each state change.
 */
package com.garvimex.remotesupport

import java.util.ArrayDeque

internal class PermissionStateMachine : RemoteSupportCallbacks {
    private var permissionCallback: ((EmptyBase) -> Unit)? = null
    private var stateListener: EnabledStateFunction? = null
    private val pendingEvents: ArrayDeque<EmptyBase> = ArrayDeque()
    private var state: BaseState = NoneState.INSTANCE

    override fun start() {
        if (state is EmptyState) return // Already ended, nothing more to report

        state = EmptyState.INSTANCE
        stateListener?.invoke(state)

        val endedEvent = EndedState.instance
        permissionCallback?.invoke(endedEvent) ?: run { pendingEvents.add(endedEvent) }
    }

    override fun setListener(listener: ((EmptyBase) -> Unit)?) {
        listener?.let {
            // Deliver every event that was queued while no listener was set
            var event = pendingEvents.poll()
            while (event != null) {
                listener.invoke(event)
                event = pendingEvents.poll()
            }
        }
        permissionCallback = listener // clear whatever is here or set if not null
    }

    override fun setState(permissionState: PermissionState) {
        // Before start, only GRANTED or DENIED_INDEFINITELY emits ActiveState; DENIED is ignored.
        if (state is NoneState) {
            when (permissionState) {
                PermissionState.GRANTED, PermissionState.DENIED_INDEFINITELY -> {
                    val activeEvent = ActiveState.instance
                    permissionCallback?.invoke(activeEvent) ?: run { pendingEvents.add(activeEvent) }
                }
                else -> return
            }
        } else {
            // After start, any permission state emits ActiveState, and the first such call returns
            // the machine to NoneState.
            if (state is EmptyState) {
                state = NoneState.INSTANCE
                stateListener?.invoke(state)
            }

            val activeEvent = ActiveState.instance
            permissionCallback?.invoke(activeEvent) ?: run { pendingEvents.add(activeEvent) }
        }
    }

    /**
     * The new listener hears the current state at once, and each later change after that.
     */
    override fun setError(error: EnabledStateFunction?) {
        error?.invoke(this.state)
        stateListener = error
    }
}
