package com.garnenex.registration.reset.di

import com.garnenex.registration.reset.ResetPasswordActivity
import com.garnenex.registration.reset.ui.ResetPasswordInteractor
import com.garnenex.registration.reset.ui.ResetPasswordInteractorImpl
import com.garnenex.registration.reset.ui.ResetPasswordRouter
import com.garnenex.registration.reset.ui.ResetPasswordRouterImpl
import com.garnenex.registration.reset.ui.ResetPasswordView
import com.garnenex.registration.reset.ui.ResetPasswordViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class ResetPasswordModule(private val activity: ResetPasswordActivity) {
    private val view by lazy { ResetPasswordViewImpl(activity) }
    private val router by lazy { ResetPasswordRouterImpl(activity) }
    private val interactor by lazy { ResetPasswordInteractorImpl(activity, view, router).also { router.interactor = it } }

    @Provides fun view(): ResetPasswordView = view
    @Provides fun router(): ResetPasswordRouter = router
    @Provides fun interactor(): ResetPasswordInteractor = interactor
}

@Subcomponent(modules = [ResetPasswordModule::class])
interface ResetPasswordComponent {
    fun inject(activity: ResetPasswordActivity)
}
