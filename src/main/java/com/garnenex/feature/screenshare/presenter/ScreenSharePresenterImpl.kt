package com.garnenex.feature.screenshare.presenter

import com.garnenex.feature.screenshare.ScreenShareAnalyticsInteractor
import com.garnenex.feature.screenshare.ScreenShareInteractor
import com.garnenex.feature.screenshare.ScreenSharePresenter
import com.garnenex.feature.screenshare.ScreenShareRouter
import com.garnenex.feature.screenshare.ScreenShareViewContract
import com.garnenex.remote.model.RemoteSupportState
import com.garnenex.remote.session.RemoteSupportStateListener

/**
 * Shows the screen share's state while the screen is in front, and pauses, resumes or ends it on
 * the user's taps; ending asks first.
 */
class ScreenSharePresenterImpl : ScreenSharePresenter, RemoteSupportStateListener {
    private lateinit var view: ScreenShareViewContract
    private lateinit var interactor: ScreenShareInteractor
    private lateinit var analytics: ScreenShareAnalyticsInteractor
    private lateinit var router: ScreenShareRouter

    fun createView(view: ScreenShareViewContract) { this.view = view }
    fun createInteractor(interactor: ScreenShareInteractor) { this.interactor = interactor }
    fun createAnalyticsInteractor(analytics: ScreenShareAnalyticsInteractor) { this.analytics = analytics }
    fun configureController(router: ScreenShareRouter) { this.router = router }

    fun onViewResumed() = interactor.registerListener(this)

    fun onViewPaused() = interactor.unregisterListener(this)

    fun onEndSessionRequested() = view.showEndSessionDialog()

    fun endSession() {
        analytics.trackEnded()
        interactor.endSession()
        router.close()
    }

    override fun onPauseClicked() {
        analytics.trackPaused()
        interactor.pause()
    }

    override fun onResumeClicked() {
        analytics.trackResumed()
        interactor.resume()
    }

    override fun onEndSessionClicked() = view.showEndSessionDialog()

    override fun onSessionStateChanged(remoteSupportState: RemoteSupportState) {
        when (remoteSupportState) {
            RemoteSupportState.CONNECTED, RemoteSupportState.DISPLAY_STREAMING_STARTED,
            RemoteSupportState.DISPLAY_STREAMING_RESUMED -> view.showInProgress()
            RemoteSupportState.DISPLAY_STREAMING_PAUSED -> view.showPausedByUser()
            RemoteSupportState.SESSION_ON_HOLD -> view.showPausedByAgent()
            RemoteSupportState.RECONNECTING -> view.showReconnectingState()
            RemoteSupportState.DISCONNECTING -> view.showDisconnectedState()
            RemoteSupportState.DISCONNECTED, RemoteSupportState.CONNECTION_ERROR -> router.close()
            else -> Unit
        }
    }
}
