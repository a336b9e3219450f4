package com.garnenex.registration.ui

import com.garnenex.registration.model.RegistrationScreen

/** What the registration view tells its interactor. */
interface RegistrationInteractor

/** The registration form's events. */
interface RegistrationPresenter {
    fun onLineNumberChanged(text: CharSequence?)
    fun onEmailChanged(text: CharSequence?)
    fun onPasswordChanged(text: CharSequence?)
    fun onSubmitClicked()
    fun onSecondaryButtonClicked()
    fun onForgotPasswordClicked()
}

/** Where the registration flow goes when it ends or leaves. */
interface RegistrationRouter {
    fun finishSignedIn()
    fun openPasswordReset()
    fun close()
}

/** The registration form. */
interface RegistrationView {
    var interactor: RegistrationInteractor
    fun showAlert(title: String, subtitle: String)
    fun hideNetworkError()
    fun showNetworkError()
    fun hideToolbarNavigation()
    fun showToolbarNavigation()
    fun disableSubmitButton()
    fun enableSubmitButton()
    fun setDisclaimerText(text: String)
    fun setEmailErrorMessage(message: String?)
    fun setForgotPasswordButtonText(text: String)
    fun setInstructions(text: String)
    fun setLineNumber(lineNumber: String)
    fun setLineNumberErrorMessage(message: String?)
    fun setPasswordErrorMessage(message: String?)
    fun setPasswordHint(text: String)
    fun setSecondaryButtonText(text: String)
    fun setSubmitButtonText(text: String)
    fun setTitle(text: String)
    fun setToolbarText(text: String)
    fun showScreen(screen: RegistrationScreen)
}
