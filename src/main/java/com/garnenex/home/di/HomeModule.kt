package com.garnenex.home.di

import android.app.Activity
import com.garnenex.app.di.module.ActivityContextModule
import com.garnenex.feature.rating.data.InAppRatingGateway
import com.garnenex.feature.rating.presentation.InAppRatingInteractor
import com.garnenex.feature.rating.presentation.InAppRatingInteractorImpl
import com.garnenex.feature.rating.presentation.InAppRatingPresenter
import com.garnenex.feature.rating.presentation.InAppRatingPresenterImpl
import com.garnenex.feature.rating.presentation.InAppRatingRouter
import com.garnenex.feature.rating.presentation.InAppRatingRouterImpl
import com.garnenex.feature.support.di.SupportModule
import com.garnenex.home.HomeActivity
import com.garnenex.home.navigation.presenter.HomePresenter
import com.garnenex.home.navigation.presenter.HomePresenterImpl
import com.garnenex.lean.EventsTracker
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The home shell's presenter and its in-app rating. */
@Module
class HomeModule(private val activity: HomeActivity) {
    @Provides fun homePresenter(gateway: InAppRatingGateway): HomePresenter = HomePresenterImpl(gateway)
    @Provides fun ratingPresenter(eventsTracker: EventsTracker): InAppRatingPresenter = InAppRatingPresenterImpl(eventsTracker)
    @Provides fun ratingInteractor(gateway: InAppRatingGateway): InAppRatingInteractor = InAppRatingInteractorImpl(gateway)
    @Provides fun ratingRouter(activity: Activity): InAppRatingRouter = InAppRatingRouterImpl(activity)
}

@Subcomponent(modules = [HomeModule::class, SupportModule::class, ActivityContextModule::class])
interface HomeComponent {
    fun inject(activity: HomeActivity)
}
