package com.garnenex.registration.di

import android.app.Activity
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.registration.RegistrationActivity
import com.garnenex.registration.ui.RegistrationInteractor
import com.garnenex.registration.ui.RegistrationInteractorImpl
import com.garnenex.registration.ui.RegistrationPresenter
import com.garnenex.registration.ui.RegistrationRouter
import com.garnenex.registration.ui.RegistrationRouterImpl
import com.garnenex.registration.ui.RegistrationView
import com.garnenex.registration.ui.RegistrationViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * The registration screen's view, router and interactor; the interactor is also the presenter.
 */
@Module
class RegistrationModule(private val activity: Activity) {
    private val view by lazy { RegistrationViewImpl(activity) }
    private val router by lazy { RegistrationRouterImpl(activity) }
    private val interactor by lazy {
        RegistrationInteractorImpl(activity, view, router, AccountInfoGateway(activity.applicationContext))
            .also { router.interactor = it }
    }

    @Provides fun view(): RegistrationView = view
    @Provides fun router(): RegistrationRouter = router
    @Provides fun interactor(): RegistrationInteractor = interactor
    @Provides fun presenter(): RegistrationPresenter = interactor
}

@Subcomponent(modules = [RegistrationModule::class])
interface RegistrationComponent {
    fun inject(activity: RegistrationActivity)
}
