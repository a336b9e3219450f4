package com.garnenex.support.fab.di

import android.content.Context
import com.garnenex.domain.support.carrier.LoadCarrierSupportUseCase
import com.garnenex.domain.support.device.LoadSupportUseCase
import com.garnenex.domain.support.policy.LoadPolicySupportInfoUseCase
import com.garnenex.lean.EventsTracker
import com.garnenex.support.fab.SupportFloatingActionButtonHostLifecycleObserver
import com.garnenex.support.fab.presentation.presenter.SupportFabPresenter
import com.garnenex.support.fab.presentation.presenter.SupportFabPresenterImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The support button's presenter, on the host's context. */
@Module
class SupportFabModule(private val context: Context) {
    @Provides fun presenter(
        device: LoadSupportUseCase,
        policy: LoadPolicySupportInfoUseCase,
        carrier: LoadCarrierSupportUseCase,
        eventsTracker: EventsTracker
    ): SupportFabPresenter = SupportFabPresenterImpl(context, device, policy, carrier, eventsTracker)
}

@Subcomponent(modules = [SupportFabModule::class])
interface SupportFabComponent {
    fun inject(observer: SupportFloatingActionButtonHostLifecycleObserver)
}
