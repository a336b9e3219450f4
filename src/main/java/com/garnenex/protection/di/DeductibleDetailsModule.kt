package com.garnenex.protection.di

import androidx.fragment.app.FragmentActivity
import com.garnenex.core.ui.toolbar.ActivityToolbarInteractor
import com.garnenex.core.ui.toolbar.ToolbarInteractor
import com.garnenex.protection.DeductibleDetailsFragment
import com.garnenex.protection.entities.Deductible
import com.garnenex.protection.ui.DeductibleDetailsInteractor
import com.garnenex.protection.ui.DeductibleDetailsInteractorImpl
import com.garnenex.protection.ui.DeductibleDetailsView
import com.garnenex.protection.ui.DeductibleDetailsViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The deductibles page, scrolled to the deductible tapped ([position], the first if none). */
@Module
class DeductibleDetailsModule(private val activity: FragmentActivity, private val deductibles: ArrayList<Deductible>, private val position: Int?) {
    @Provides fun view(): DeductibleDetailsView = DeductibleDetailsViewImpl(activity, deductibles, position ?: 0)
    @Provides fun interactor(): DeductibleDetailsInteractor = DeductibleDetailsInteractorImpl()
    @Provides fun toolbar(): ToolbarInteractor = ActivityToolbarInteractor(activity)
}

@Subcomponent(modules = [DeductibleDetailsModule::class])
interface DeductibleDetailsComponent {
    fun inject(fragment: DeductibleDetailsFragment)
}
