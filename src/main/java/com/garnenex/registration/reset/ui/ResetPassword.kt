package com.garnenex.registration.reset.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.common.api.HttpResult
import com.garnenex.registration.reset.model.ResetScreen
import com.tmobile.techphd.R
import java.util.concurrent.Executors

/** What the reset view tells its interactor. */
interface ResetPasswordInteractor

/** Where the reset flow goes when it ends or leaves. */
interface ResetPasswordRouter {
    fun close()
}

/** The password reset form, one layout for all steps. */
interface ResetPasswordView {
    var interactor: ResetPasswordInteractor
    fun showAlert(title: String, subtitle: String)
    fun showAlertWithAction(title: String, subtitle: String, action: () -> Unit)
    fun hideNetworkError()
    fun showNetworkError()
    fun showToolbarLoading()
    fun hideToolbarLoading()
    fun hideKeyboard()
    fun enableSendCodeButton()
    fun disableSendCodeButton()
    fun enableNextButton()
    fun disableNextButton()
    fun setConfirmPasswordErrorMessage(message: String?)
    fun setEmailErrorMessage(message: String?)
    fun setInstructions(text: String)
    fun setNextButtonText(text: String)
    fun setPasswordErrorMessage(message: String?)
    fun setResetCodeErrorMessage(message: String?)
    fun setSavePasswordButtonText(text: String)
    fun setSendCodeButtonText(text: String)
    fun setSendNewCodeButtonText(text: String)
    fun setTitle(text: String)
    fun setToolbarText(text: String)
    fun showScreen(screen: ResetScreen)
}

class ResetPasswordRouterImpl(private val activity: Activity) : ResetPasswordRouter {
    lateinit var interactor: ResetPasswordInteractorImpl

    override fun close() = activity.finish()

    fun navigateBack() {
        if (!interactor.back()) close()
    }
}

/**
 * The reset: the backend sends a code to the account's e-mail address; the code and a new password
 * (8 characters or more, typed twice) set the password. A wrong code goes back to the code step.
 */
class ResetPasswordInteractorImpl(
    private val context: Context,
    private val view: ResetPasswordView,
    private val router: ResetPasswordRouter
) : ResetPasswordInteractor {
    var screen = ResetScreen.FORGOT_PASSWORD
        private set
    private var email = ""
    private var code = ""
    private var password = ""
    private var confirmation = ""
    private val main = Handler(Looper.getMainLooper())

    init {
        view.setSendCodeButtonText(context.getString(R.string.reset_send_code))
        view.setSendNewCodeButtonText(context.getString(R.string.reset_send_new_code))
        view.setNextButtonText(context.getString(R.string.registration_next))
        view.setSavePasswordButtonText(context.getString(R.string.reset_save_password))
        show(ResetScreen.FORGOT_PASSWORD)
    }

    private fun show(screen: ResetScreen) {
        this.screen = screen
        view.showScreen(screen)
        val (title, instructions) = when (screen) {
            ResetScreen.FORGOT_PASSWORD -> R.string.reset_title to R.string.reset_email_instructions
            ResetScreen.VERIFICATION_CODE -> R.string.reset_code_title to R.string.reset_code_instructions
            ResetScreen.SET_PASSWORD -> R.string.reset_password_title to R.string.reset_password_instructions
        }
        view.setTitle(context.getString(title))
        view.setToolbarText(context.getString(title))
        view.setInstructions(context.getString(instructions, email))
        if (email.isBlank()) view.disableSendCodeButton() else view.enableSendCodeButton()
        if (code.isBlank()) view.disableNextButton() else view.enableNextButton()
    }

    /** One step back inside the flow; false on the first step. */
    fun back(): Boolean {
        show(when (screen) {
            ResetScreen.FORGOT_PASSWORD -> return false
            ResetScreen.VERIFICATION_CODE -> ResetScreen.FORGOT_PASSWORD
            ResetScreen.SET_PASSWORD -> ResetScreen.VERIFICATION_CODE
        })
        return true
    }

    fun onEmailChanged(text: CharSequence?) {
        email = text?.toString()?.trim().orEmpty()
        view.setEmailErrorMessage(null)
        if (email.isBlank()) view.disableSendCodeButton() else view.enableSendCodeButton()
    }

    fun onResetCodeChanged(text: CharSequence?) {
        code = text?.toString()?.trim().orEmpty()
        view.setResetCodeErrorMessage(null)
        if (code.isBlank()) view.disableNextButton() else view.enableNextButton()
    }

    fun onPasswordChanged(text: CharSequence?) {
        password = text?.toString().orEmpty()
        view.setPasswordErrorMessage(null)
    }

    fun onConfirmPasswordChanged(text: CharSequence?) {
        confirmation = text?.toString().orEmpty()
        view.setConfirmPasswordErrorMessage(null)
    }

    fun onSendCodeClicked() {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.setEmailErrorMessage(context.getString(R.string.registration_email_error))
            return
        }
        requestCode()
    }

    fun onSendNewCodeClicked() = requestCode()

    fun onNextClicked() = show(ResetScreen.SET_PASSWORD)

    fun onSavePasswordClicked() {
        when {
            password.length < MIN_PASSWORD_LENGTH -> view.setPasswordErrorMessage(context.getString(R.string.registration_password_error))
            password != confirmation -> view.setConfirmPasswordErrorMessage(context.getString(R.string.reset_passwords_differ))
            else -> send("/password-reset/confirm", mapOf("email" to email, "code" to code, "password" to password)) { result ->
                if (result.isSuccess) {
                    view.showAlertWithAction(context.getString(R.string.reset_done), email) { router.close() }
                } else {
                    show(ResetScreen.VERIFICATION_CODE)
                    view.setResetCodeErrorMessage(result.error()?.message)
                }
            }
        }
    }

    private fun requestCode() = send("/password-reset", mapOf("email" to email)) { result ->
        if (result.isSuccess) show(ResetScreen.VERIFICATION_CODE)
        else view.setEmailErrorMessage(result.error()?.message)
    }

    private fun send(path: String, body: Map<String, Any?>, done: (HttpResult<Map<String, Any?>>) -> Unit) {
        view.hideKeyboard()
        view.hideNetworkError()
        view.showToolbarLoading()
        executor.execute {
            val result = try {
                GarneNexApi(context).post(path, body, authorized = false)
            } catch (e: ApiException) {
                null
            }
            main.post {
                view.hideToolbarLoading()
                if (result == null) view.showNetworkError() else done(result)
            }
        }
    }

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
        private val executor = Executors.newSingleThreadExecutor()
    }
}
