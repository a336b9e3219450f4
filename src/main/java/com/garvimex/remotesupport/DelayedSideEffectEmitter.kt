package com.garvimex.remotesupport

import kotlinx.coroutines.delay

// Emits a side effect after a short delay, or queues it when no listener is attached
internal class DelayedSideEffectEmitter(
    private val presenter: ScreenSharePresenter
) {
    /**
     * After 2000 ms the side effect goes to the current listener. If no listener is attached, it
     * is queued until one is.
     */
    suspend fun execute() {
        delay(2000)
        val sideEffect = ScreenShareSideEffect()
        presenter.eventListener?.let {
            it(sideEffect)
        } ?: presenter.pendingEvents.add(sideEffect)
    }
}
