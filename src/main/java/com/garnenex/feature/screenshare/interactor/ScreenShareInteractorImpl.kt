package com.garnenex.feature.screenshare.interactor

import com.garnenex.feature.screenshare.ScreenShareInteractor
import com.garnenex.feature.screenshare.ScreenSharePresenter
import com.garnenex.remote.session.RemoteSupportSessionManager
import com.garnenex.remote.session.SessionListeners
import com.garnenex.remote.session.StateListeners

class ScreenShareInteractorImpl(private val manager: RemoteSupportSessionManager) :
    ScreenShareInteractor, StateListeners by SessionListeners(manager) {
    private var presenter: ScreenSharePresenter? = null

    fun setPresenter(presenter: ScreenSharePresenter) { this.presenter = presenter }

    override fun pause() = manager.pause()
    override fun resume() = manager.resume()
    override fun endSession() = manager.endSession()
}
