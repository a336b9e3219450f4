package com.garnenex.benefits.di

import com.garnenex.benefits.BenefitsFragment
import com.garnenex.benefits.ui.BenefitsInteractor
import com.garnenex.benefits.ui.BenefitsInteractorImpl
import com.garnenex.benefits.ui.BenefitsView
import com.garnenex.benefits.ui.BenefitsViewImpl
import com.garnenex.core.ui.toolbar.ActivityToolbarInteractor
import com.garnenex.core.ui.toolbar.ToolbarInteractor
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The Extras tab's view and interactor, on the host activity's toolbar. */
@Module
class BenefitsModule(private val fragment: BenefitsFragment) {
    private val toolbar by lazy { ActivityToolbarInteractor(fragment.requireActivity()) }
    private val view by lazy { BenefitsViewImpl(fragment.requireContext(), toolbar) }
    private val interactor by lazy { BenefitsInteractorImpl(fragment.requireContext(), view) }

    @Provides fun view(): BenefitsView = view
    @Provides fun interactor(): BenefitsInteractor = interactor
    @Provides fun toolbar(): ToolbarInteractor = toolbar
}

@Subcomponent(modules = [BenefitsModule::class])
interface BenefitsComponent {
    fun inject(fragment: BenefitsFragment)
}
