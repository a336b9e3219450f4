package com.garnenex.remotesupport.camerastream.ui

import com.garnenex.remote.model.RemoteSupportState
import com.garnenex.remote.session.RemoteSupportStateListener
import com.garnenex.remote.session.StateListeners
import com.mivilin.rescuesdk.api.ext.CameraStreamView

/** The camera-share controls. */
interface CameraStreamView2 {
    fun setPresenter(presenter: CameraStreamPresenter)
    fun showConnecting()
    fun showConnectionEnded()
    fun hideConnection()
    fun showPaused()
    fun showAnalystPaused()
    fun showReconnecting()
    fun showResumed()
    fun showFlashOnButton()
    fun showFlashOffButton()
    fun hideFlashLayout()
    fun hidePauseResumeLayout()
    fun showEndSessionDialog()
}

/** The camera session. */
interface CameraStreamInteractor : StateListeners {
    fun attachPresenter(presenter: CameraStreamPresenter)
    fun flashlightAvailable(): Boolean?
    fun startRendering(view: CameraStreamView)
    fun stopRendering()
    fun flashOn()
    fun flashOff()
    fun pause()
    fun resume()
    fun endSession()
}

/** Records the user's taps on the camera-share controls. */
interface CameraStreamAnalyticsInteractor {
    fun trackFlashlight()
    fun trackPaused()
    fun trackResumed()
    fun trackEnded()
}

interface CameraStreamRouter {
    fun close()
}

/**
 * Drives the camera-share controls: the connecting overlay until the technician joins, then the
 * camera picture on the screen's view, the flashlight when the camera has one, pause and resume,
 * and the end of the session after the user confirms it.
 */
class CameraStreamPresenter : RemoteSupportStateListener {
    private lateinit var router: CameraStreamRouter
    private lateinit var analytics: CameraStreamAnalyticsInteractor
    private lateinit var interactor: CameraStreamInteractor
    private lateinit var view: CameraStreamView2
    private var cameraView: CameraStreamView? = null
    private var rendering = false

    fun attachRouter(router: CameraStreamRouter) { this.router = router }
    fun attachAnalyticsInteractor(analytics: CameraStreamAnalyticsInteractor) { this.analytics = analytics }
    fun attachInteractor(interactor: CameraStreamInteractor) { this.interactor = interactor }
    fun attachView(view: CameraStreamView2) { this.view = view }

    fun onCreated() = view.showConnecting()

    fun onStart(cameraView: CameraStreamView) {
        this.cameraView = cameraView
        interactor.registerListener(this)
    }

    fun onStop() {
        interactor.unregisterListener(this)
        if (rendering) interactor.stopRendering()
        rendering = false
        cameraView = null
    }

    fun onEndSessionRequested() = view.showEndSessionDialog()

    fun onEndSessionClicked() = view.showEndSessionDialog()

    fun onEndSessionConfirmed() {
        analytics.trackEnded()
        interactor.endSession()
        router.close()
    }

    fun onFlashOnClicked() {
        analytics.trackFlashlight()
        interactor.flashOn()
        view.showFlashOffButton()
    }

    fun onFlashOffClicked() {
        analytics.trackFlashlight()
        interactor.flashOff()
        view.showFlashOnButton()
    }

    fun onPauseClicked() {
        analytics.trackPaused()
        interactor.pause()
    }

    fun onResumeClicked() {
        analytics.trackResumed()
        interactor.resume()
    }

    override fun onSessionStateChanged(remoteSupportState: RemoteSupportState) {
        when (remoteSupportState) {
            RemoteSupportState.CONNECTED, RemoteSupportState.CAMERA_STREAMING_STARTED -> {
                view.hideConnection()
                startRendering()
                if (remoteSupportState == RemoteSupportState.CAMERA_STREAMING_STARTED) view.showResumed()
            }
            RemoteSupportState.CAMERA_STREAMING_RESUMED -> view.showResumed()
            RemoteSupportState.CAMERA_STREAMING_PAUSED -> view.showPaused()
            RemoteSupportState.SESSION_ON_HOLD -> view.showAnalystPaused()
            RemoteSupportState.RECONNECTING -> view.showReconnecting()
            RemoteSupportState.FLASHLIGHT_AVAILABLE -> view.showFlashOnButton()
            RemoteSupportState.FLASHLIGHT_UNAVAILABLE -> view.hideFlashLayout()
            RemoteSupportState.DISCONNECTING -> view.showConnectionEnded()
            RemoteSupportState.DISCONNECTED, RemoteSupportState.CONNECTION_ERROR -> {
                view.showConnectionEnded()
                router.close()
            }
            else -> Unit
        }
    }

    /** The camera is shown once a technician is there to see it. */
    private fun startRendering() {
        val target = cameraView ?: return
        if (!rendering) {
            rendering = true
            interactor.startRendering(target)
        }
        when (interactor.flashlightAvailable()) {
            true -> view.showFlashOnButton()
            false -> view.hideFlashLayout()
            null -> Unit
        }
    }
}
