package com.garnenex.protection.di

import com.garnenex.core.ui.toolbar.ActivityToolbarInteractor
import com.garnenex.core.ui.toolbar.ToolbarInteractor
import com.garnenex.protection.ProtectionFragment
import com.garnenex.protection.ui.MoreInformationWidget
import com.garnenex.protection.ui.ProtectionInteractor
import com.garnenex.protection.ui.ProtectionInteractorImpl
import com.garnenex.protection.ui.ProtectionView
import com.garnenex.protection.ui.ProtectionViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The protection tab's view and interactor, on the host activity's toolbar. */
@Module
class ProtectionModule2(private val fragment: ProtectionFragment) {
    private val toolbar by lazy { ActivityToolbarInteractor(fragment.requireActivity()) }
    private val view by lazy { ProtectionViewImpl(fragment.requireContext(), toolbar) }
    private val interactor by lazy { ProtectionInteractorImpl(fragment, view) }

    @Provides fun view(): ProtectionView = view
    @Provides fun interactor(): ProtectionInteractor = interactor
    @Provides fun toolbar(): ToolbarInteractor = toolbar
}

@Subcomponent(modules = [ProtectionModule2::class])
interface ProtectionComponent {
    fun inject(fragment: ProtectionFragment)
}

/** The more-information section: its analytics come from the application graph. */
@Module
class ProtectionModule

@Subcomponent(modules = [ProtectionModule::class])
interface MoreInformationComponent {
    fun inject(widget: MoreInformationWidget)
}
