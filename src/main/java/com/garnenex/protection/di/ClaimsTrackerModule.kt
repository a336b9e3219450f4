package com.garnenex.protection.di

import android.content.Context
import com.garnenex.account.gateway.AccountInfoGateway
import com.garnenex.base.data.model.CoreMetadata
import com.garnenex.protection.usecase.ClaimsTrackerUseCase
import com.garnenex.protection.usecase.ClaimsTrackerUseCaseImpl
import com.garnenex.protection.widget.ClaimsTrackerWidget
import com.garnenex.shared.services.AccountInfo
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The claims tracker card's claim loader and the account whose claim it shows. */
@Module
class ClaimsTrackerModule {
    @Provides fun useCase(context: Context): ClaimsTrackerUseCase = ClaimsTrackerUseCaseImpl(context)
    @Provides fun account(context: Context): AccountInfoGateway = AccountInfo(CoreMetadata.getInstance(context))
}

@Subcomponent(modules = [ClaimsTrackerModule::class])
interface ClaimsTrackerWidgetComponent {
    fun inject(widget: ClaimsTrackerWidget)
}
