package com.garnenex.feature.onboarding

import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.onboarding.ui.WhatsNewActivity
import com.garnenex.onboarding.ui.WhatsNewInteractor
import com.garnenex.onboarding.ui.WhatsNewInteractorImpl
import com.garnenex.onboarding.ui.WhatsNewView
import com.garnenex.onboarding.ui.WhatsNewViewImpl
import com.garnenex.registration.di.RegistrationModule
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The what's-new screen's view and its interactor, which migrates the earlier app's account. */
@Module
class WhatsNewModule(private val activity: WhatsNewActivity) {
    private val view by lazy { WhatsNewViewImpl(activity) }

    @Provides fun view(): WhatsNewView = view
    @Provides fun interactor(accounts: AccountInfoGateway): WhatsNewInteractor = WhatsNewInteractorImpl(activity, view, accounts)
}

@Subcomponent(modules = [WhatsNewModule::class, RegistrationModule::class])
interface WhatsNewComponent {
    fun inject(activity: WhatsNewActivity)
}
