package com.garnenex.home.navigation.presenter

import com.garnenex.common.util.Observer
import com.garnenex.feature.rating.data.InAppRatingGateway
import com.garnenex.home.navigation.model.event.HomeTabViewedEvent

/** The home shell's presenter. */
interface HomePresenter

/** Each showing of the home shell counts as a visit towards the in-app rating prompt. */
class HomePresenterImpl(private val gateway: InAppRatingGateway) : HomePresenter {
    private val tabViewed = object : Observer<HomeTabViewedEvent>() {
        override fun onNext(t: HomeTabViewedEvent) = gateway.recordVisit(t.dateTime)
    }

    fun tabViewedObserver(): Observer<HomeTabViewedEvent> = tabViewed
}
