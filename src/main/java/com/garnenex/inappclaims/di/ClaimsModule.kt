package com.garnenex.inappclaims.di

import com.garnenex.app.di.module.ActivityContextModule
import com.garnenex.inappclaims.ClaimsActivity
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.ClaimsExitDialogController
import com.garnenex.inappclaims.ui.ClaimsPresenter
import com.garnenex.inappclaims.ui.ClaimsView
import com.garnenex.core.review.wrapper.ReviewManagerWrapper
import com.garnenex.lean.EventsTracker
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The claim screen, and the presenter that is both its steps' interactor and the screen's presenter. */
@Module
class ClaimsModule(private val activity: ClaimsActivity) {
    private var presenter: ClaimsPresenter? = null

    private fun presenter(reviews: ReviewManagerWrapper, events: EventsTracker) =
        presenter ?: ClaimsPresenter(activity, reviews, events).also { presenter = it }

    @Provides fun view(): ClaimsContract.ClaimsViewInterface = ClaimsView(activity)

    @Provides fun presenterRole(reviews: ReviewManagerWrapper, events: EventsTracker): ClaimsContract.ClaimsPresenter = presenter(reviews, events)

    @Provides fun interactorRole(reviews: ReviewManagerWrapper, events: EventsTracker): ClaimsContract.ClaimsInteractor = presenter(reviews, events)

    @Provides fun exitDialog(events: EventsTracker) = ClaimsExitDialogController(activity, events)
}

@Subcomponent(modules = [ClaimsModule::class, ActivityContextModule::class])
interface ClaimsComponent {
    fun inject(activity: ClaimsActivity)
}
