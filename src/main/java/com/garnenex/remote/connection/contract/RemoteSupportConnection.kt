package com.garnenex.remote.connection.contract

import com.garnenex.remote.model.RemoteSupportSession.SessionType
import com.garnenex.remote.session.StateListeners

/** The connecting/connected status screen. */
interface RemoteSupportConnectionView {
    fun showSessionType(sessionType: SessionType)
    fun showConnecting()
    fun showConnected()
    fun showDisconnecting()
    fun showDisconnected()
    fun showBanner()
    fun hideBanner()
}

/** The status screen's presenter: its taps. */
interface ClaimsTrackerInteractor {
    fun onConnectClicked()
    fun onCancelClicked()
}

/** The session under the status screen. */
interface RemoteSupportConnectionInteractor : StateListeners {
    fun sessionType(): SessionType?
    fun reconnect()
    fun endSession()
}

/** Where the status screen leads. */
interface RemoteSupportConnectionRouter {
    fun openScreenShare()
    fun close()
}

/** Hands the status screen's parts to its presenter. */
class RemoteSupportConnectionInjector private constructor() {
    fun inject(
        view: RemoteSupportConnectionView,
        presenter: ClaimsTrackerInteractor,
        interactor: RemoteSupportConnectionInteractor,
        router: RemoteSupportConnectionRouter
    ) {
        (presenter as com.garnenex.remote.connection.presenter.ConnectionPresenter).attach(view, interactor, router)
    }

    companion object {
        val instance = RemoteSupportConnectionInjector()
    }
}
