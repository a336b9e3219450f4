package com.garnenex.support.camera.instructions.di

import android.app.Activity
import android.content.Intent
import com.garnenex.lean.EventsTracker
import com.garnenex.remote.model.RemoteSupportSession.SessionType
import com.garnenex.remote.session.RemoteSupportSessionManager
import com.garnenex.remotesupport.camerastream.instructions.ui.CameraStreamInstructionsActivity
import com.garnenex.remotesupport.camerastream.ui.RemoteSupportCameraStreamActivity
import com.garnenex.support.camera.instructions.presentation.CameraStreamInstructionsPresenter
import com.garnenex.support.camera.instructions.presentation.CameraStreamInstructionsRouter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** Starts the camera session with the PIN the instructions were opened with, and its controls. */
class CameraStreamInstructionsRouterImpl(
    private val activity: Activity,
    private val manager: RemoteSupportSessionManager
) : CameraStreamInstructionsRouter {
    override fun startCameraShare() {
        manager.start(activity.intent.getStringExtra(EXTRA_PIN).orEmpty(), SessionType.CAMERA_STREAMING)
        activity.startActivity(Intent(activity, RemoteSupportCameraStreamActivity::class.java))
        activity.finish()
    }

    companion object {
        const val EXTRA_PIN = "pin"
    }
}

@Module
class CameraStreamInstructionsModule(private val activity: CameraStreamInstructionsActivity) {
    @Provides fun presenter(eventsTracker: EventsTracker) = CameraStreamInstructionsPresenter(eventsTracker)
    @Provides fun router(manager: RemoteSupportSessionManager): CameraStreamInstructionsRouter =
        CameraStreamInstructionsRouterImpl(activity, manager)
}

@Subcomponent(modules = [CameraStreamInstructionsModule::class])
interface CameraStreamInstructionsComponent {
    fun inject(activity: CameraStreamInstructionsActivity)
}
