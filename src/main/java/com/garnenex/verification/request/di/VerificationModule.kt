package com.garnenex.verification.request.di

import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.dialog.error.ErrorDialog
import com.garnenex.shared.dialog.ErrorDialogController
import com.garnenex.verification.request.VerificationRequestActivity
import com.garnenex.verification.request.ui.VerificationInteractor
import com.garnenex.verification.request.ui.VerificationInteractorImpl
import com.garnenex.verification.request.ui.VerificationRequestView
import com.garnenex.verification.request.ui.VerificationRequestViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class VerificationModule(private val activity: VerificationRequestActivity) {
    private val view by lazy { VerificationRequestViewImpl(activity) }

    @Provides fun view(): VerificationRequestView = view
    @Provides fun errorDialog(): ErrorDialog = ErrorDialogController(activity)
    @Provides fun interactor(accounts: AccountInfoGateway): VerificationInteractor = VerificationInteractorImpl(activity, view, accounts)
}

@Subcomponent(modules = [VerificationModule::class])
interface VerificationComponent {
    fun inject(activity: VerificationRequestActivity)
}
