package com.garnenex.registration.verify.di

import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.registration.verify.VerifyAccountActivity
import com.garnenex.registration.verify.ui.VerifyAccountInteractor
import com.garnenex.registration.verify.ui.VerifyAccountInteractorImpl
import com.garnenex.registration.verify.ui.VerifyAccountView
import com.garnenex.registration.verify.ui.VerifyAccountViewImpl
import com.garnenex.registration.verify.ui.VerifyPresenter
import com.garnenex.registration.verify.ui.VerifyRouter
import com.garnenex.registration.verify.ui.VerifyRouterImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The verify screen's view, router and interactor; the interactor is also the presenter. */
@Module
class VerifyModule(private val activity: VerifyAccountActivity) {
    private val view by lazy { VerifyAccountViewImpl(activity) }
    private val router by lazy { VerifyRouterImpl(activity) }
    private val interactor by lazy {
        VerifyAccountInteractorImpl(activity, view, router, AccountInfoGateway(activity.applicationContext))
    }

    @Provides fun view(): VerifyAccountView = view
    @Provides fun router(): VerifyRouter = router
    @Provides fun interactor(): VerifyAccountInteractor = interactor
    @Provides fun presenter(): VerifyPresenter = interactor
}

@Subcomponent(modules = [VerifyModule::class])
interface VerifyComponent {
    fun inject(activity: VerifyAccountActivity)
}
