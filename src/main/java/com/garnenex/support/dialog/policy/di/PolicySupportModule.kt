package com.garnenex.support.dialog.policy.di

import android.app.Activity
import com.garnenex.lean.EventsTracker
import com.garnenex.support.dialog.policy.PolicySupportDialogFragment
import com.garnenex.support.dialog.policy.presentation.presenter.PolicySupportPresenter
import com.garnenex.support.dialog.policy.ui.view.PolicySupportDialogView
import com.garnenex.support.dialog.policy.ui.view.PolicySupportDialogViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class PolicySupportModule(private val activity: Activity, private val phoneNumber: String) {
    @Provides fun view(): PolicySupportDialogView = PolicySupportDialogViewImpl(activity)
    @Provides fun presenter(eventsTracker: EventsTracker) = PolicySupportPresenter(activity, phoneNumber, eventsTracker)
}

@Subcomponent(modules = [PolicySupportModule::class])
interface PolicySupportComponent {
    fun inject(fragment: PolicySupportDialogFragment)
}
