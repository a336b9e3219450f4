package com.garnenex.verification.validation.di

import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.shared.dialog.ErrorDialog
import com.garnenex.shared.dialog.ErrorDialogController
import com.garnenex.verification.validation.VerificationValidationActivity
import com.garnenex.verification.validation.ui.VerificationValidationInteractor
import com.garnenex.verification.validation.ui.VerificationValidationPresenter
import com.garnenex.verification.validation.ui.VerificationValidationView
import com.garnenex.verification.validation.ui.VerificationValidationViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class VerificationValidationModule(private val activity: VerificationValidationActivity) {
    private val view by lazy { VerificationValidationViewImpl(activity) }

    @Provides fun view(): VerificationValidationView = view
    @Provides fun errorDialog(): ErrorDialog = ErrorDialogController(activity)
    @Provides fun interactor(accounts: AccountInfoGateway): VerificationValidationInteractor =
        VerificationValidationPresenter(activity, view, accounts)
}

@Subcomponent(modules = [VerificationValidationModule::class])
interface VerificationValidationComponent {
    fun inject(activity: VerificationValidationActivity)
}
