package com.garnenex.support.camera.instructions.presentation

import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic

/** Starts the camera share from its instructions. */
interface CameraStreamInstructionsRouter {
    fun startCameraShare()
}

class CameraStreamInstructionsPresenter(private val eventsTracker: EventsTracker) {
    lateinit var router: CameraStreamInstructionsRouter

    fun onCameraShareClicked() {
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.MIVILIN_SHARE_BUTTON_TAPPED)
            .withProperty(Analytic.Property.WHICH, "Camera share").build())
        router.startCameraShare()
    }
}

object CameraStreamInstructionsWiring {
    fun wire(presenter: CameraStreamInstructionsPresenter, router: CameraStreamInstructionsRouter) {
        presenter.router = router
    }
}
