package com.garnenex.feature.screenshare.di

import android.app.Activity
import com.garnenex.feature.screenshare.ScreenShareAnalyticsInteractor
import com.garnenex.feature.screenshare.ScreenShareInteractor
import com.garnenex.feature.screenshare.ScreenSharePresenter
import com.garnenex.feature.screenshare.ScreenShareRouter
import com.garnenex.feature.screenshare.ScreenShareViewContract
import com.garnenex.feature.screenshare.interactor.ScreenShareInteractorImpl
import com.garnenex.feature.screenshare.presenter.ScreenSharePresenterImpl
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.remote.session.RemoteSupportSessionManager
import com.garnenex.remotesupport.screenshare.ui.ScreenShareActivity
import com.garnenex.remotesupport.screenshare.ui.ScreenShareView
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

class ScreenShareAnalyticsInteractorImpl(private val tracker: EventsTracker) : ScreenShareAnalyticsInteractor {
    override fun trackPaused() = track(Analytic.Event.MIVILIN_SESSION_PAUSED)
    override fun trackResumed() = track(Analytic.Event.MIVILIN_SESSION_RESUMED)
    override fun trackEnded() = track(Analytic.Event.MIVILIN_SESSION_ENDED)

    private fun track(event: Analytic.Event) = tracker.track(Analytic.Builder().withEvent(event)
        .withProperty(Analytic.Property.FROM, "Screen share").withProperty(Analytic.Property.WHO, "User").build())
}

class ScreenShareRouterImpl(private val activity: Activity) : ScreenShareRouter {
    override fun close() = activity.finish()
}

@Module
class ScreenShareModule(private val activity: ScreenShareActivity) {
    @Provides fun view(): ScreenShareViewContract = ScreenShareView(activity)
    @Provides fun presenter(): ScreenSharePresenter = ScreenSharePresenterImpl()
    @Provides fun interactor(manager: RemoteSupportSessionManager): ScreenShareInteractor = ScreenShareInteractorImpl(manager)
    @Provides fun analytics(tracker: EventsTracker): ScreenShareAnalyticsInteractor = ScreenShareAnalyticsInteractorImpl(tracker)
    @Provides fun router(): ScreenShareRouter = ScreenShareRouterImpl(activity)
}

@Subcomponent(modules = [ScreenShareModule::class])
interface ScreenShareComponent {
    fun inject(activity: ScreenShareActivity)
}
