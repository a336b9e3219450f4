package com.garnenex.registration.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import com.garnenex.api.GarneNexApi
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.core.session.SessionManager
import com.garnenex.registration.model.RegistrationScreen
import com.tmobile.techphd.R
import java.util.concurrent.Executors

/**
 * The registration flow: the line number first, then a new account's e-mail and password (or
 * sign-in to an existing one). Each field is checked as it changes and again on submit; the
 * backend registers or signs in, and the account is stored and its session started.
 */
class RegistrationInteractorImpl(
    private val context: Context,
    private val view: RegistrationView,
    private val router: RegistrationRouter,
    private val accounts: AccountInfoGateway
) : RegistrationInteractor, RegistrationPresenter {
    var screen = RegistrationScreen.Register
        private set
    private var lineNumber = ""
    private var email = ""
    private var password = ""
    private val main = Handler(Looper.getMainLooper())

    init {
        showScreen(RegistrationScreen.Register)
    }

    fun showScreen(screen: RegistrationScreen) {
        this.screen = screen
        view.showScreen(screen)
        view.hideNetworkError()
        val strings = when (screen) {
            RegistrationScreen.Register -> listOf(R.string.registration_title, R.string.registration_instructions, R.string.registration_next)
            RegistrationScreen.RegisterEmail -> listOf(R.string.registration_email_title, R.string.registration_email_instructions, R.string.registration_create_account)
            RegistrationScreen.Signin -> listOf(R.string.registration_signin_title, R.string.registration_signin_instructions, R.string.registration_signin)
        }.map { context.getString(it) }
        view.setTitle(strings[0])
        view.setToolbarText(strings[0])
        view.setInstructions(strings[1])
        view.setSubmitButtonText(strings[2])
        view.setSecondaryButtonText(context.getString(
            if (screen == RegistrationScreen.Signin) R.string.registration_need_an_account else R.string.registration_have_an_account))
        view.setForgotPasswordButtonText(context.getString(R.string.registration_forgot_password))
        view.setPasswordHint(context.getString(R.string.registration_password_hint))
        view.setDisclaimerText(context.getString(R.string.registration_disclaimer))
        updateSubmit()
    }

    /** One step back inside the flow; false on the first screen. */
    fun back(): Boolean {
        if (screen == RegistrationScreen.Register) return false
        showScreen(RegistrationScreen.Register)
        return true
    }

    override fun onLineNumberChanged(text: CharSequence?) {
        lineNumber = text?.filter { it.isDigit() }?.toString().orEmpty()
        view.setLineNumber(lineNumber)
        view.setLineNumberErrorMessage(null)
        updateSubmit()
    }

    override fun onEmailChanged(text: CharSequence?) {
        email = text?.toString()?.trim().orEmpty()
        view.setEmailErrorMessage(null)
        updateSubmit()
    }

    override fun onPasswordChanged(text: CharSequence?) {
        password = text?.toString().orEmpty()
        view.setPasswordErrorMessage(null)
        updateSubmit()
    }

    override fun onSecondaryButtonClicked() = showScreen(
        if (screen == RegistrationScreen.Signin) RegistrationScreen.RegisterEmail else RegistrationScreen.Signin)

    override fun onForgotPasswordClicked() = router.openPasswordReset()

    override fun onSubmitClicked() {
        when (screen) {
            RegistrationScreen.Register ->
                if (lineNumber.length == LINE_NUMBER_LENGTH) showScreen(RegistrationScreen.RegisterEmail)
                else view.setLineNumberErrorMessage(context.getString(R.string.registration_line_number_error))
            RegistrationScreen.RegisterEmail -> if (checkEmailAndPassword()) {
                send("/accounts", mapOf("lineNumber" to lineNumber, "email" to email, "password" to password))
            }
            RegistrationScreen.Signin -> if (checkEmailAndPassword()) {
                send("/sign-in", mapOf("email" to email, "password" to password))
            }
        }
    }

    private fun checkEmailAndPassword(): Boolean {
        val emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val passwordValid = password.length >= MIN_PASSWORD_LENGTH
        if (!emailValid) view.setEmailErrorMessage(context.getString(R.string.registration_email_error))
        if (!passwordValid) view.setPasswordErrorMessage(context.getString(R.string.registration_password_error))
        return emailValid && passwordValid
    }

    private fun updateSubmit() {
        val ready = when (screen) {
            RegistrationScreen.Register -> lineNumber.isNotEmpty()
            else -> email.isNotEmpty() && password.isNotEmpty()
        }
        if (ready) view.enableSubmitButton() else view.disableSubmitButton()
    }

    /** Registers or signs in on a worker thread, then stores the account and opens its session. */
    private fun send(path: String, body: Map<String, String>) {
        view.disableSubmitButton()
        view.showToolbarNavigation()
        executor.execute {
            val outcome: () -> Unit = try {
                val result = GarneNexApi(context).post(path, body, authorized = false)
                if (result.isSuccess) {
                    val account = result.body()
                    val token = account["token"] as String
                    accounts.store(token, account["lineNumber"] as String?, account["email"] as String?, account["verified"] == true)
                    SessionManager.instance().start(context, token).get()
                    ({ router.finishSignedIn() })
                } else {
                    val message = result.error()?.message.orEmpty()
                    ({ view.showAlert(context.getString(R.string.registration_failed), message) })
                }
            } catch (e: Exception) {
                ({ view.showNetworkError() })
            }
            main.post {
                view.hideToolbarNavigation()
                updateSubmit()
                outcome()
            }
        }
    }

    companion object {
        const val LINE_NUMBER_LENGTH = 10
        const val MIN_PASSWORD_LENGTH = 8
        private val executor = Executors.newSingleThreadExecutor()
    }
}
