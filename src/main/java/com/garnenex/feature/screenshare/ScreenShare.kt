package com.garnenex.feature.screenshare

import com.garnenex.remote.session.StateListeners

/** The screen-share controls' presenter. */
interface ScreenSharePresenter {
    fun onPauseClicked()
    fun onResumeClicked()
    fun onEndSessionClicked()
}

/** The screen share's session. */
interface ScreenShareInteractor : StateListeners {
    fun pause()
    fun resume()
    fun endSession()
}

/** Records the user's pauses, resumes and ends. */
interface ScreenShareAnalyticsInteractor {
    fun trackPaused()
    fun trackResumed()
    fun trackEnded()
}

interface ScreenShareRouter {
    fun close()
}

interface ScreenShareViewContract {
    fun setPresenter(presenter: ScreenSharePresenter)
    fun showInProgress()
    fun showPausedByUser()
    fun showPausedByAgent()
    fun showReconnectingState()
    fun showDisconnectedState()
    fun showEndSessionDialog()
}
