package com.garnenex.feature.onboarding

import com.garnenex.onboarding.ui.ClaimsTrackerInteractor
import com.garnenex.onboarding.ui.OnboardingActivity
import com.garnenex.onboarding.ui.SpannableTermsHelper
import com.garnenex.onboarding.ui.TermsPresenter
import com.garnenex.onboarding.ui.TermsPresenterImpl
import com.garnenex.onboarding.ui.TermsRouter
import com.garnenex.onboarding.ui.helper.SpannableTermsTextHelper
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class OnboardingModule(private val activity: OnboardingActivity) {
    @Provides fun presenter(): TermsPresenter = TermsPresenterImpl(activity)
    @Provides fun router(): ClaimsTrackerInteractor = TermsRouter(activity)
    @Provides fun helper(): SpannableTermsHelper = SpannableTermsTextHelper()
}

@Subcomponent(modules = [OnboardingModule::class])
interface OnboardingComponent {
    fun inject(activity: OnboardingActivity)
}
