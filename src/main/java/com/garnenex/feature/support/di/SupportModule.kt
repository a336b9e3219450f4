package com.garnenex.feature.support.di

import android.app.Activity
import com.garnenex.base.remotesupportbasebar.ui.AppBarAnalytics
import com.garnenex.base.remotesupportbasebar.ui.AppBarAnalyticsImpl
import com.garnenex.base.remotesupportbasebar.ui.AppBarInteractor
import com.garnenex.base.remotesupportbasebar.ui.AppBarInteractorImpl
import com.garnenex.base.remotesupportbasebar.ui.AppBarPresenter
import com.garnenex.base.remotesupportbasebar.ui.AppBarPresenterImpl
import com.garnenex.base.remotesupportbasebar.ui.AppBarRouter
import com.garnenex.base.remotesupportbasebar.ui.AppBarRouterImpl
import com.garnenex.lean.EventsTracker
import dagger.Module
import dagger.Provides

/** The app bar's screen-share stripe of a screen that shows the support button. */
@Module
class SupportModule(private val activity: Activity) {
    @Provides fun presenter(): AppBarPresenter = AppBarPresenterImpl()
    @Provides fun interactor(): AppBarInteractor = AppBarInteractorImpl()
    @Provides fun router(): AppBarRouter = AppBarRouterImpl(activity)
    @Provides fun analytics(eventsTracker: EventsTracker): AppBarAnalytics = AppBarAnalyticsImpl(eventsTracker)
}
