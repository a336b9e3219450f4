package com.garnenex.support.dialog.device.di

import com.garnenex.lean.EventsTracker
import com.garnenex.support.data.model.Support
import com.garnenex.support.dialog.device.DeviceSupportDialogFragment
import com.garnenex.support.dialog.device.presentation.presenter.DeviceSupportPresenter
import com.garnenex.support.dialog.device.ui.view.DeviceSupportDialogFragmentViewImpl
import com.garnenex.support.dialog.device.ui.view.DeviceSupportView
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class DeviceSupportModule(private val fragment: DeviceSupportDialogFragment, private val support: Support) {
    @Provides fun view(): DeviceSupportView = DeviceSupportDialogFragmentViewImpl(fragment.requireContext(), support)
    @Provides fun presenter(eventsTracker: EventsTracker) =
        DeviceSupportPresenter(fragment.requireActivity(), support, eventsTracker)
}

@Subcomponent(modules = [DeviceSupportModule::class])
interface DeviceSupportComponent {
    fun inject(fragment: DeviceSupportDialogFragment)
}
