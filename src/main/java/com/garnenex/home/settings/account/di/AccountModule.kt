package com.garnenex.home.settings.account.di

import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.home.settings.account.AccountPreferenceFragment
import com.garnenex.home.settings.account.presenter.AccountPreferencePresenter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class AccountModule(private val fragment: AccountPreferenceFragment) {
    @Provides
    fun presenter(accounts: AccountInfoGateway) =
        AccountPreferencePresenter(fragment.requireActivity(), fragment, accounts)
}

@Subcomponent(modules = [AccountModule::class])
interface AccountComponent {
    fun inject(fragment: AccountPreferenceFragment)
}
