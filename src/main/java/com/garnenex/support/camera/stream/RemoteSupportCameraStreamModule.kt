package com.garnenex.support.camera.stream

import android.app.Activity
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.remote.session.RemoteSupportSessionManager
import com.garnenex.remote.session.SessionListeners
import com.garnenex.remote.session.StateListeners
import com.garnenex.remotesupport.camerastream.ui.CameraStreamAnalyticsInteractor
import com.garnenex.remotesupport.camerastream.ui.CameraStreamInteractor
import com.garnenex.remotesupport.camerastream.ui.CameraStreamPresenter
import com.garnenex.remotesupport.camerastream.ui.CameraStreamRouter
import com.garnenex.remotesupport.camerastream.ui.CameraStreamView2
import com.garnenex.remotesupport.camerastream.ui.RemoteSupportCameraStreamActivity
import com.garnenex.remotesupport.camerastream.ui.RemoteSupportCameraStreamView
import com.mivilin.rescuesdk.api.ext.CameraStreamView
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

class CameraStreamInteractorImpl(private val manager: RemoteSupportSessionManager) :
    CameraStreamInteractor, StateListeners by SessionListeners(manager) {
    private var presenter: CameraStreamPresenter? = null

    override fun attachPresenter(presenter: CameraStreamPresenter) { this.presenter = presenter }
    override fun flashlightAvailable() = manager.flashlightAvailable
    override fun startRendering(view: CameraStreamView) = manager.startCameraRendering(view)
    override fun stopRendering() = manager.stopCameraRendering()
    override fun flashOn() = manager.flashOn()
    override fun flashOff() = manager.flashOff()
    override fun pause() = manager.pause()
    override fun resume() = manager.resume()
    override fun endSession() = manager.endSession()
}

class CameraStreamAnalyticsInteractorImpl(private val tracker: EventsTracker) : CameraStreamAnalyticsInteractor {
    override fun trackFlashlight() = track(Analytic.Event.MIVILIN_FLASHLIGHT_TAPPED)
    override fun trackPaused() = track(Analytic.Event.MIVILIN_SESSION_PAUSED)
    override fun trackResumed() = track(Analytic.Event.MIVILIN_SESSION_RESUMED)
    override fun trackEnded() = track(Analytic.Event.MIVILIN_SESSION_ENDED)

    private fun track(event: Analytic.Event) = tracker.track(Analytic.Builder().withEvent(event)
        .withProperty(Analytic.Property.FROM, "Camera share").withProperty(Analytic.Property.WHO, "User").build())
}

class CameraStreamRouterImpl(private val activity: Activity) : CameraStreamRouter {
    override fun close() = activity.finish()
}

@Module
class RemoteSupportCameraStreamModule(private val activity: RemoteSupportCameraStreamActivity) {
    @Provides fun view(): CameraStreamView2 = RemoteSupportCameraStreamView(activity)
    @Provides fun presenter() = CameraStreamPresenter()
    @Provides fun interactor(manager: RemoteSupportSessionManager): CameraStreamInteractor = CameraStreamInteractorImpl(manager)
    @Provides fun analytics(tracker: EventsTracker): CameraStreamAnalyticsInteractor = CameraStreamAnalyticsInteractorImpl(tracker)
    @Provides fun router(): CameraStreamRouter = CameraStreamRouterImpl(activity)
}

@Subcomponent(modules = [RemoteSupportCameraStreamModule::class])
interface RemoteSupportCameraStreamComponent {
    fun inject(activity: RemoteSupportCameraStreamActivity)
}
