package com.garnenex.feature.splash.di

import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.onboarding.splashscreen.ui.SplashActivity
import com.garnenex.onboarding.splashscreen.ui.SplashInteractor
import com.garnenex.onboarding.splashscreen.ui.SplashInteractorImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class SplashModule(private val activity: SplashActivity) {
    @Provides
    fun interactor(accounts: AccountInfoGateway): SplashInteractor = SplashInteractorImpl(activity, accounts)
}

@Subcomponent(modules = [SplashModule::class])
interface SplashComponent {
    fun inject(activity: SplashActivity)
}
