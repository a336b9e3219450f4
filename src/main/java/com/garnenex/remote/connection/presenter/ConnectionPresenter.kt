package com.garnenex.remote.connection.presenter

import com.garnenex.remote.connection.contract.ClaimsTrackerInteractor
import com.garnenex.remote.connection.contract.RemoteSupportConnectionInteractor
import com.garnenex.remote.connection.contract.RemoteSupportConnectionRouter
import com.garnenex.remote.connection.contract.RemoteSupportConnectionView
import com.garnenex.remote.model.RemoteSupportSession.SessionType
import com.garnenex.remote.model.RemoteSupportState
import com.garnenex.remote.session.RemoteSupportStateListener

/**
 * Shows the session's connection: connecting until the technician joins, connected then, and the
 * screen-share controls once the screen is shared. A refused start shows the error banner, whose
 * retry starts the session again.
 */
class ConnectionPresenter : ClaimsTrackerInteractor, RemoteSupportStateListener {
    private lateinit var view: RemoteSupportConnectionView
    private lateinit var interactor: RemoteSupportConnectionInteractor
    private lateinit var router: RemoteSupportConnectionRouter

    fun attach(view: RemoteSupportConnectionView, interactor: RemoteSupportConnectionInteractor, router: RemoteSupportConnectionRouter) {
        this.view = view
        this.interactor = interactor
        this.router = router
    }

    fun onViewStarted() {
        view.showSessionType(interactor.sessionType() ?: SessionType.DEVICE_SCREEN_SHARING)
        view.showConnecting()
        interactor.registerListener(this)
    }

    fun onViewStopped() {
        interactor.unregisterListener(this)
    }

    override fun onSessionStateChanged(remoteSupportState: RemoteSupportState) {
        when (remoteSupportState) {
            RemoteSupportState.CONNECTING, RemoteSupportState.WAITING_FOR_TECHNICIAN, RemoteSupportState.RECONNECTING -> {
                view.hideBanner()
                view.showConnecting()
            }
            RemoteSupportState.CONNECTED -> view.showConnected()
            RemoteSupportState.DISPLAY_STREAMING_STARTED, RemoteSupportState.DISPLAY_STREAMING_PAUSED,
            RemoteSupportState.DISPLAY_STREAMING_RESUMED, RemoteSupportState.SESSION_ON_HOLD -> router.openScreenShare()
            RemoteSupportState.DISCONNECTING -> view.showDisconnecting()
            RemoteSupportState.DISCONNECTED -> view.showDisconnected()
            RemoteSupportState.CONNECTION_ERROR -> {
                view.showDisconnected()
                view.showBanner()
            }
            else -> Unit
        }
    }

    override fun onConnectClicked() {
        view.hideBanner()
        interactor.reconnect()
    }

    override fun onCancelClicked() {
        interactor.endSession()
        router.close()
    }
}
