package com.garnenex.verification.request.ui

import android.app.Activity
import android.content.Intent
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.shared.dialog.ErrorDialog
import com.garnenex.verification.SmsVerification
import com.garnenex.verification.validation.VerificationValidationActivity

/** What the request view tells its interactor. */
interface VerificationInteractor

/** The screen that asks for a code by SMS to the account's line. */
interface VerificationRequestView {
    var errorDialog: ErrorDialog
    var interactor: VerificationInteractor
    var toolbar: StyledToolbar
    fun setLoadingIndicatorEnabled(isEnabled: Boolean)
    fun setSubmitButtonEnabled(isEnabled: Boolean)
    fun setErrorBannerEnabled(isEnabled: Boolean)
    fun showErrorDialog()
    fun setLineNumberForVerification(lineNumber: String)
}

/**
 * Asks the backend to text a code to the account's line, then opens the code entry. A refusal
 * shows the error banner; no connection shows the error dialog.
 */
class VerificationInteractorImpl(
    private val activity: Activity,
    private val view: VerificationRequestView,
    accounts: AccountInfoGateway
) : VerificationInteractor {

    init {
        view.setLineNumberForVerification(accounts.phoneNumber().orEmpty())
    }

    fun submitRequest() {
        view.setErrorBannerEnabled(false)
        view.setSubmitButtonEnabled(false)
        view.setLoadingIndicatorEnabled(true)
        SmsVerification.call(activity, "/verification/sms", emptyMap()) { result ->
            view.setLoadingIndicatorEnabled(false)
            view.setSubmitButtonEnabled(true)
            when {
                result == null -> view.showErrorDialog()
                result.isSuccess -> activity.startActivity(Intent(activity, VerificationValidationActivity::class.java))
                else -> view.setErrorBannerEnabled(true)
            }
        }
    }

    /** The toolbar's back button. */
    fun requestVerification() = activity.onBackPressed()

    fun callSupport() = SmsVerification.callSupport(activity)
}
