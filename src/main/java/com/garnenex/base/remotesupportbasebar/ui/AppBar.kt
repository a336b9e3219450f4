package com.garnenex.base.remotesupportbasebar.ui

/** Drives the screen-share stripe of the app bar. */
interface AppBarPresenter

/** The state of the remote-support screen share, as the stripe shows it. */
enum class ScreenShareStripeState { NONE, IN_PROGRESS, PAUSED, PAUSED_BY_AGENT }

/** Tells the presenter the screen-share state. */
interface AppBarInteractor {
    fun currentState(): ScreenShareStripeState
}

/** Opens the running screen share when the stripe is tapped. */
interface AppBarRouter {
    fun openScreenShare()
}

/** Records the stripe's taps. */
interface AppBarAnalytics {
    fun stripeTapped()
}

/**
 * Shows the stripe while a screen share runs, with its state, and routes a tap on it.
 */
class AppBarPresenterImpl : AppBarPresenter {
    private var view: RemoteSupportBaseAppBarContract.View? = null
    private lateinit var interactor: AppBarInteractor
    private lateinit var analytics: AppBarAnalytics
    private lateinit var router: AppBarRouter

    fun setView(view: RemoteSupportBaseAppBarContract.View) { this.view = view }
    fun setInteractor(interactor: AppBarInteractor) { this.interactor = interactor }
    fun setAnalyticsInteractor(analytics: AppBarAnalytics) { this.analytics = analytics }
    fun setRouter(router: AppBarRouter) { this.router = router }

    fun start() = onStateChanged(interactor.currentState())

    fun stop() = Unit

    fun onStateChanged(state: ScreenShareStripeState) {
        val view = view ?: return
        when (state) {
            ScreenShareStripeState.NONE -> view.hide()
            ScreenShareStripeState.IN_PROGRESS -> { view.showInProgress(); view.show() }
            ScreenShareStripeState.PAUSED -> { view.showPaused(); view.show() }
            ScreenShareStripeState.PAUSED_BY_AGENT -> { view.showPausedByAgent(); view.show() }
        }
    }

    fun onStripeClicked() {
        analytics.stripeTapped()
        router.openScreenShare()
    }
}

/**
 * The screen-share state for the stripe, from the remote-support session's state: a camera share
 * or no share shows none.
 */
class AppBarInteractorImpl : AppBarInteractor {
    private var presenter: AppBarPresenter? = null

    fun setPresenter(presenter: AppBarPresenter) { this.presenter = presenter }

    override fun currentState(): ScreenShareStripeState {
        val manager = com.garnenex.GarneNexApplication.requireDependencies().remoteSupportSessionManager()
        if (manager.currentSession?.type == com.garnenex.remote.model.RemoteSupportSession.SessionType.CAMERA_STREAMING) {
            return ScreenShareStripeState.NONE
        }
        return when (manager.state) {
            com.garnenex.remote.model.RemoteSupportState.DISPLAY_STREAMING_STARTED,
            com.garnenex.remote.model.RemoteSupportState.DISPLAY_STREAMING_RESUMED -> ScreenShareStripeState.IN_PROGRESS
            com.garnenex.remote.model.RemoteSupportState.DISPLAY_STREAMING_PAUSED -> ScreenShareStripeState.PAUSED
            com.garnenex.remote.model.RemoteSupportState.SESSION_ON_HOLD -> ScreenShareStripeState.PAUSED_BY_AGENT
            else -> ScreenShareStripeState.NONE
        }
    }
}
