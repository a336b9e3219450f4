/*
 * Builds the registration form from a layout and acts as the passive view for the registration
 * flow. Every typed change and button click is forwarded to the interactor, cast to
 * RegistrationPresenter, while the presenter decides what is shown by calling the setter methods.
 * The listeners read interactor only when an event fires, so it must be assigned before the user
 * can type or click. showScreen switches the same inflated form between three modes by toggling
 * field visibility. setLineNumber writes text from the presenter without echoing it back as a user
 * edit.
 */
package com.garnenex.registration.ui

import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.garnenex.common.text.TextWatcherAdapter
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.registration.model.RegistrationScreen
import com.tmobile.techphd.R

class RegistrationViewImpl(context: Context) : LinearLayout(context), RegistrationView {
    
    /**
     * Set by the owner after construction, and reading it earlier throws, which is why the init
     * block only touches it inside listener callbacks that run later.
     */
    override lateinit var interactor: RegistrationInteractor
    private val titleView: TextView
    private val instructionsView: TextView
    private val submitButton: StyledButton
    private val secondaryButton: StyledButton
    private val toolbar: StyledToolbar
    private val lineNumberField: EditText
    private val lineNumberLayout: TextInputLayout
    private val networkErrorIndicator: View

    private val emailField: EditText
    private val emailLayout: TextInputLayout
    private val passwordField: EditText
    private val passwordLayout: TextInputLayout
    private val disclaimerText: StyledTextView
    private val forgotPasswordButton: StyledButton

    /**
     * Kept as fields so setLineNumber can detach and reattach the exact line-number watcher; the
     * email and password watchers are held the same way but only ever added once.
     */
    private val lineNumberWatcher: TextWatcher
    private val emailWatcher: TextWatcher
    private val passwordWatcher: TextWatcher

    init {
        // Inflates into this LinearLayout itself, so every findViewById below searches the
        // inflated children; the lookups only work after this call.
        inflate(context, R.layout.registration_form, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        orientation = VERTICAL
        titleView = findViewById(R.id.registration_title)
        instructionsView = findViewById(R.id.registration_instructions)
        submitButton = findViewById(R.id.registration_submit_button)
        secondaryButton = findViewById(R.id.registration_have_an_account_submit_button)
        toolbar = findViewById(R.id.registration_toolbar)
        lineNumberField = findViewById(R.id.registration_phone_number)
        lineNumberLayout = findViewById(R.id.registration_phone_number_layout)
        networkErrorIndicator = findViewById(R.id.registration_network_error_indicator)
        
        emailField = findViewById(R.id.registration_email)
        emailLayout = findViewById(R.id.registration_email_layout)
        passwordField = findViewById(R.id.registration_password)
        passwordLayout = findViewById(R.id.registration_password_layout)
        disclaimerText = findViewById(R.id.disclaimer_text)
        forgotPasswordButton = findViewById(R.id.forgot_password_button)

        // Each watcher forwards the new text to the presenter on every change, including changes
        // made from code, which is why setLineNumber detaches this one while it writes.
        lineNumberWatcher = TextWatcherAdapter { (interactor as RegistrationPresenter).onLineNumberChanged(it) }
        lineNumberField.addTextChangedListener(lineNumberWatcher)
        
        emailWatcher = TextWatcherAdapter { (interactor as RegistrationPresenter).onEmailChanged(it) }
        emailField.addTextChangedListener(emailWatcher)
        
        passwordWatcher = TextWatcherAdapter { (interactor as RegistrationPresenter).onPasswordChanged(it) }
        passwordField.addTextChangedListener(passwordWatcher)

        submitButton.setOnClickListener { (interactor as RegistrationPresenter).onSubmitClicked() }
        secondaryButton.setOnClickListener { (interactor as RegistrationPresenter).onSecondaryButtonClicked() }
        forgotPasswordButton.setOnClickListener { (interactor as RegistrationPresenter).onForgotPasswordClicked() }
    }

    override fun showAlert(title: String, subtitle: String) {
        AlertDialog.Builder(context, R.style.TMOAlertDialog)
                .setTitle(title)
                .setMessage(subtitle)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    override fun hideNetworkError() {
        networkErrorIndicator.visibility = View.GONE
    }

    override fun showNetworkError() {
        networkErrorIndicator.visibility = View.VISIBLE
    }

    override fun hideToolbarNavigation() {
        toolbar.hideLoading()
    }

    override fun disableSubmitButton() {
        submitButton.isEnabled = false
    }

    override fun enableSubmitButton() {
        submitButton.isEnabled = true
    }

    override fun setDisclaimerText(text: String) {
        disclaimerText.setText(text)
    }

    /**
     * Passing null clears the error shown under the email field; the line-number and password
     * error setters behave the same way.
     */
    override fun setEmailErrorMessage(message: String?) {
        emailLayout.error = message
    }

    override fun setForgotPasswordButtonText(text: String) {
        forgotPasswordButton.setText(text)
    }

    override fun setInstructions(text: String) {
        instructionsView.text = text
    }

    override fun setLineNumber(lineNumber: String) {
        // Skips the rewrite when the text already matches, e.g. when the presenter echoes back
        // exactly what the user just typed, so the field is not rewritten during the user's own
        // edit.
        if (lineNumber != lineNumberField.text.toString()) {
            // Update the field without notifying the interactor of the change
            lineNumberField.removeTextChangedListener(lineNumberWatcher)
            // Replaces the whole range of the existing Editable in place; if the watcher were
            // still attached, this would call onLineNumberChanged, which could in turn call
            // setLineNumber again.
            lineNumberField.text.replace(0, lineNumberField.text.length, lineNumber)
            lineNumberField.addTextChangedListener(lineNumberWatcher)
        }
    }

    override fun setLineNumberErrorMessage(message: String?) {
        lineNumberLayout.error = message
    }

    override fun setPasswordErrorMessage(message: String?) {
        passwordLayout.error = message
    }

    override fun setPasswordHint(text: String) {
        passwordLayout.hint = text
    }

    override fun setSecondaryButtonText(text: String) {
        secondaryButton.setText(text)
    }

    override fun setSubmitButtonText(text: String) {
        submitButton.setText(text)
    }

    override fun setTitle(text: String) {
        titleView.text = text
    }

    override fun setToolbarText(text: String) {
        toolbar.setTitle(text)
    }

    override fun showToolbarNavigation() {
        toolbar.showLoading()
    }

    /**
     * Register shows only the line-number field. RegisterEmail and Signin both show email,
     * password and the secondary button, and differ only in that Signin also shows the
     * forgot-password button. Titles and labels are not changed here; they come from the other
     * setters.
     */
    override fun showScreen(screen: RegistrationScreen) {
        when (screen) {
            RegistrationScreen.Register -> {
                lineNumberLayout.visibility = View.VISIBLE
                secondaryButton.visibility = View.GONE
                emailLayout.visibility = View.GONE
                passwordLayout.visibility = View.GONE
                forgotPasswordButton.visibility = View.GONE
            }

            RegistrationScreen.RegisterEmail -> {
                lineNumberLayout.visibility = View.GONE
                secondaryButton.visibility = View.VISIBLE
                emailLayout.visibility = View.VISIBLE
                passwordLayout.visibility = View.VISIBLE
                forgotPasswordButton.visibility = View.GONE
            }

            RegistrationScreen.Signin -> {
                lineNumberLayout.visibility = View.GONE
                secondaryButton.visibility = View.VISIBLE
                emailLayout.visibility = View.VISIBLE
                passwordLayout.visibility = View.VISIBLE
                forgotPasswordButton.visibility = View.VISIBLE
            }
        }
    }
}
