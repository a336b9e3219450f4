package com.garvimex.remotesupport

import com.garvimex.sdk.support.remote.ui.screenShareSession.model.ScreenShareSessionViewState
import kotlinx.coroutines.delay

// Moves the presenter to the paused state after a short delay
internal class PausedStateCoroutine(
    private val presenter: ScreenSharePresenter
) {
    /**
     * Waits 2000 ms and then sets Paused, even if the state changed in the meantime.
     */
    suspend fun execute() {
        delay(2000)
        presenter.updateState(
            ScreenShareSessionViewState.Paused
        )
    }
}
