package com.garnenex.registration.verify.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.core.account.AccountInfoGateway
import com.tmobile.techphd.R
import java.util.concurrent.Executors

/** What the verify view tells its interactor. */
interface VerifyAccountInteractor

/** The verify form's two buttons. */
interface VerifyAccountActions {
    fun submitVerificationCode(code: String)
    fun sendVerificationCode()
}

/** The verify step's presenter. */
interface VerifyPresenter

/** Where the verify step goes. */
interface VerifyRouter {
    fun onVerified()
}

/** The form that takes the code sent to the account's e-mail address. */
interface VerifyAccountView {
    var interactor: VerifyAccountInteractor
    fun hideNetworkError()
    fun showNetworkError()
    fun showToolbarProgress()
    fun hideToolbarProgress()
    fun disableSubmitButton()
    fun enableSubmitButton()
    fun disableSendCodeButton()
    fun enableSendCodeButton()
    fun setInstructions(text: String)
    fun setSecondaryButtonText(text: String)
    fun setSubmitButtonText(text: String)
    fun setTitle(text: String)
    fun setToolbarText(text: String)
    fun setVerificationCodeErrorMessage(message: String?)
    fun showAlert(title: String, subtitle: String)
    fun showAlertWithAction(title: String, subtitle: String, action: () -> Unit)
}

class VerifyRouterImpl(private val activity: Activity) : VerifyRouter {
    override fun onVerified() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun navigateBack() = activity.finish()
}

/**
 * Asks the backend to send a code to the account's e-mail address, and confirms the code typed:
 * a wrong code is refused under the field, the right one marks the account verified.
 */
class VerifyAccountInteractorImpl(
    private val context: Context,
    private val view: VerifyAccountView,
    private val router: VerifyRouter,
    private val accounts: AccountInfoGateway
) : VerifyAccountInteractor, VerifyAccountActions, VerifyPresenter {
    private val main = Handler(Looper.getMainLooper())

    init {
        val title = context.getString(R.string.verify_title)
        view.setTitle(title)
        view.setToolbarText(title)
        view.setInstructions(context.getString(R.string.verify_instructions, accounts.email().orEmpty()))
        view.setSubmitButtonText(context.getString(R.string.verify_submit))
        view.setSecondaryButtonText(context.getString(R.string.verify_send_code))
    }

    override fun sendVerificationCode() {
        view.disableSendCodeButton()
        call("/verification/email", emptyMap()) { ok, _ ->
            view.enableSendCodeButton()
            if (ok) view.showAlert(context.getString(R.string.verify_code_sent), accounts.email().orEmpty())
        }
    }

    override fun submitVerificationCode(code: String) {
        if (code.isBlank()) {
            view.setVerificationCodeErrorMessage(context.getString(R.string.verify_code_missing))
            return
        }
        view.setVerificationCodeErrorMessage(null)
        view.disableSubmitButton()
        call("/verification/email/confirm", mapOf("code" to code.trim())) { ok, message ->
            view.enableSubmitButton()
            if (ok) {
                accounts.setVerified(true)
                view.showAlertWithAction(context.getString(R.string.verify_done), accounts.email().orEmpty()) { router.onVerified() }
            } else {
                view.setVerificationCodeErrorMessage(message)
            }
        }
    }

    private fun call(path: String, body: Map<String, Any?>, done: (Boolean, String?) -> Unit) {
        view.hideNetworkError()
        view.showToolbarProgress()
        executor.execute {
            val outcome: () -> Unit = try {
                val result = GarneNexApi(context).post(path, body)
                if (result.isSuccess) ({ done(true, null) }) else ({ done(false, result.error()?.message) })
            } catch (e: ApiException) {
                ({ view.showNetworkError(); done(false, null) })
            }
            main.post {
                view.hideToolbarProgress()
                outcome()
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
