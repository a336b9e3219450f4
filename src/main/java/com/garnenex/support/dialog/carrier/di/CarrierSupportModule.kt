package com.garnenex.support.dialog.carrier.di

import android.app.Activity
import com.garnenex.lean.EventsTracker
import com.garnenex.support.data.model.CarrierInfo
import com.garnenex.support.dialog.carrier.CarrierSupportDialogFragment
import com.garnenex.support.dialog.carrier.presentation.presenter.CarrierSupportPresenter
import com.garnenex.support.dialog.carrier.ui.view.CarrierSupportDialogViewImpl
import com.garnenex.support.dialog.carrier.ui.view.CarrierSupportView
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class CarrierSupportModule(private val activity: Activity, private val carrierInfo: CarrierInfo) {
    @Provides fun view(): CarrierSupportView = CarrierSupportDialogViewImpl(activity, carrierInfo)
    @Provides fun presenter(eventsTracker: EventsTracker) = CarrierSupportPresenter(activity, carrierInfo, eventsTracker)
}

@Subcomponent(modules = [CarrierSupportModule::class])
interface CarrierSupportComponent {
    fun inject(fragment: CarrierSupportDialogFragment)
}
