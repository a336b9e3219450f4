package com.garnenex.verification.validation.ui

import android.app.Activity
import android.content.Intent
import com.garnenex.inappclaims.ClaimsActivity
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.shared.dialog.ErrorDialog
import com.garnenex.verification.SmsVerification

/** What the code-entry view tells its interactor. */
interface VerificationValidationInteractor

/** The screen that takes the PIN sent by SMS. */
interface VerificationValidationView {
    var errorDialog: ErrorDialog
    var interactor: VerificationValidationInteractor
    var toolbar: StyledToolbar
    fun setLoadingIndicatorEnabled(isEnabled: Boolean)
    fun setSubmitButtonEnabled(isEnabled: Boolean)
    fun setErrorBannerEnabled(isEnabled: Boolean)
    fun setUserInputEnabled(isEnabled: Boolean)
    fun setPINValidationErrorEnabled(isEnabled: Boolean)
    fun showErrorDialog()
    fun setLineNumberForValidation(lineNumber: String)
}

/**
 * Enables the button once a whole PIN is typed; the backend checks it. A wrong PIN shows the
 * error under the field, no connection the error banner; the right one ends the verification.
 */
class VerificationValidationPresenter(
    private val activity: Activity,
    private val view: VerificationValidationView,
    accounts: AccountInfoGateway
) : VerificationValidationInteractor {

    init {
        view.setLineNumberForValidation(accounts.phoneNumber().orEmpty())
    }

    fun onInputChanged(text: CharSequence?) {
        view.setPINValidationErrorEnabled(false)
        view.setSubmitButtonEnabled(text?.length == PIN_LENGTH)
    }

    fun validatePin(pin: String) {
        view.setErrorBannerEnabled(false)
        view.setUserInputEnabled(false)
        view.setSubmitButtonEnabled(false)
        view.setLoadingIndicatorEnabled(true)
        SmsVerification.call(activity, "/verification/sms/confirm", mapOf("pin" to pin)) { result ->
            view.setLoadingIndicatorEnabled(false)
            view.setUserInputEnabled(true)
            when {
                result == null -> view.setErrorBannerEnabled(true)
                result.isSuccess -> {
                    // the verified line may file its claim
                    activity.startActivity(Intent(activity, ClaimsActivity::class.java))
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                result.code() == 400 -> view.setPINValidationErrorEnabled(true)
                else -> view.showErrorDialog()
            }
            view.setSubmitButtonEnabled(!activity.isFinishing)
        }
    }

    fun navigateBack() = activity.onBackPressed()

    fun callSupport() = SmsVerification.callSupport(activity)

    companion object {
        const val PIN_LENGTH = 6
    }
}
