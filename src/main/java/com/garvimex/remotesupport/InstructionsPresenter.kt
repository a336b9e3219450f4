/*
 * Drives the permission-instructions screen as a small state machine over Request and Prompt view
 * states. Permission results and cancel, pause and resume calls replace the state through
 * updateState, which pushes it to the state listener. Some transitions also emit one-off screen
 * events. Events emitted while no event listener is attached are queued and replayed in order
 * later, but the state listener only ever gets the latest state.
 */
package com.garvimex.remotesupport

import com.garvimex.sdk.support.remote.ui.instructions.model.InstructionsViewState

import java.util.ArrayDeque

internal class InstructionsPresenter(
    private val eventSink: RemoteSupportEventBroadcaster,
    initialState: InstructionsViewState
) : PermissionController {

    private var viewState: InstructionsViewState = initialState
    private var stateListener: ((InstructionsViewState) -> Unit)? = null
    private var eventListener: ((ScreenState) -> Unit)? = null
    /**
     * Holds events emitted while eventListener is null, oldest first.
     */
    private val pendingEvents = ArrayDeque<ScreenState>()

    /**
     * In Request with permission granted, a pending flag is cleared and PrimaryState is emitted.
     * With neither permission nor a pending request, it moves to Request(false, true) and emits
     * IdleState. A pending Request without permission is left unchanged. In Prompt, it only
     * switches to Prompt(true) when the dialog is not already shown.
     */
    override fun cancel() {
        when (val state = viewState) {
            is InstructionsViewState.Request -> when {
                state.isPermissionGranted -> {
                    if (state.isRequestPending) {
                        updateState(InstructionsViewState.Request(true, false))
                    }
                    emit(PrimaryState.INSTANCE)
                }

                !state.isRequestPending -> {
                    updateState(InstructionsViewState.Request(false, true))
                    emit(IdleState.instance)
                }
            }

            is InstructionsViewState.Prompt -> if (!state.isDialogShown) {
                updateState(InstructionsViewState.Prompt(true))
            }
        }
    }

    override fun pause() {
        val state = viewState
        if (state is InstructionsViewState.Prompt && state.isDialogShown) {
            updateState(InstructionsViewState.Prompt(false))
        }
    }

    override fun resume() {
        val state = viewState
        if (state is InstructionsViewState.Prompt && state.isDialogShown) {
            updateState(InstructionsViewState.Prompt(false))
            emit(SecondaryState.INSTANCE)
        }
    }

    /**
     * Queued events go to the new listener first, in order. Passing null detaches the current
     * listener and keeps whatever is queued.
     */
    override fun setPauseListener(listener: ((ScreenState) -> Unit)?) {
        if (listener != null) {
            while (true) {
                val pending = pendingEvents.poll() ?: break
                listener(pending)
            }
        }
        eventListener = listener
    }

    /**
     * The listener is called at once with the current state, so a listener set late still receives
     * it.
     */
    override fun setResumeListener(listener: ((InstructionsViewState) -> Unit)?) {
        if (listener != null) {
            listener(viewState)
        }
        stateListener = listener
    }

    fun updateState(state: InstructionsViewState) {
        viewState = state
        stateListener?.invoke(state)
    }

    /**
     * A result that would not change a Request state returns without broadcasting: GRANTED when
     * already granted and not pending, or DENIED when neither. From Request, DENIED_INDEFINITELY
     * always broadcasts and switches to Prompt(false).
     */
    override fun onPermissionChanged(permissionState: PermissionState) {
        when (val state = viewState) {
            is InstructionsViewState.Request -> when (permissionState) {
                PermissionState.GRANTED -> when {
                    state.isPermissionGranted && !state.isRequestPending -> return

                    else -> {
                        eventSink.broadcast(RemoteSupportPermissionRequest(permissionState))
                        updateState(InstructionsViewState.Request(true, false))

                        // PrimaryState is sent only if the previous state had a pending request.
                        if (state.isRequestPending) {
                            emit(PrimaryState.INSTANCE)
                        }
                    }
                }

                PermissionState.DENIED -> when {
                    !state.isPermissionGranted && !state.isRequestPending -> return

                    else -> {
                        eventSink.broadcast(RemoteSupportPermissionRequest(permissionState))
                        updateState(InstructionsViewState.Request(false, false))
                    }
                }

                PermissionState.DENIED_INDEFINITELY -> {
                    eventSink.broadcast(RemoteSupportPermissionRequest(permissionState))
                    updateState(InstructionsViewState.Prompt(false))
                }
            }

            is InstructionsViewState.Prompt -> when (permissionState) {
                PermissionState.GRANTED -> updateState(InstructionsViewState.Request(true, false))
                PermissionState.DENIED -> updateState(InstructionsViewState.Request(false, false))
                PermissionState.DENIED_INDEFINITELY -> return
            }
        }
    }

    // Delivers the event now, or queues it until an event listener is set
    private fun emit(event: ScreenState) {
        // invoke returns Unit, which is never null, so add runs only when eventListener is null.
        eventListener?.invoke(event) ?: pendingEvents.add(event)
    }
}
