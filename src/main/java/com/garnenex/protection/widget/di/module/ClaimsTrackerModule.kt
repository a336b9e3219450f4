package com.garnenex.protection.widget.di.module

import android.app.Activity
import com.garnenex.app.di.module.ActivityContextModule
import com.garnenex.core.review.wrapper.ReviewManagerWrapper
import com.garnenex.core.ui.toolbar.ActivityToolbarInteractor
import com.garnenex.core.ui.toolbar.ToolbarInteractor
import com.garnenex.protection.widget.fragment.ui.ClaimsTrackerContract
import com.garnenex.protection.widget.fragment.ui.ClaimsTrackerFragment
import com.garnenex.protection.widget.fragment.ui.ClaimsTrackerInteractor
import com.garnenex.protection.widget.fragment.ui.ClaimsTrackerView
import com.garnenex.protection.widget.fragment.ui.ClaimsTrackerViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The claim status page's view (with the claim's shipping link and number) and interactor. */
@Module
class ClaimsTrackerModule(
    private val fragment: ClaimsTrackerFragment,
    private val shippingUrl: String?,
    private val claimNumber: String?
) {
    private var view: ClaimsTrackerViewImpl? = null
    private var interactor: ClaimsTrackerInteractor? = null

    @Provides fun view(activity: Activity): ClaimsTrackerView =
        view ?: ClaimsTrackerViewImpl(activity, shippingUrl, claimNumber).also { view = it }

    @Provides fun interactor(activity: Activity, reviews: ReviewManagerWrapper): ClaimsTrackerContract =
        interactor ?: ClaimsTrackerInteractor(activity, fragment, view(activity), reviews).also { interactor = it }

    @Provides fun toolbar(activity: Activity): ToolbarInteractor =
        ActivityToolbarInteractor(activity as androidx.fragment.app.FragmentActivity)
}

@Subcomponent(modules = [ClaimsTrackerModule::class, ActivityContextModule::class])
interface ClaimsTrackerComponent {
    fun inject(fragment: ClaimsTrackerFragment)
}
