/*
 * Builds the PIN entry screen by inflating its layout into this FrameLayout and caching the input,
 * its TextInputLayout, the message, the toolbar and the error banner. Every edit is forwarded to
 * the presenter's onInputChanged. The submit button and banner retry both send the field's current
 * text to validatePin, and toolbar navigation calls navigateBack. Each of these casts the
 * interactor to VerificationValidationPresenter. The presenter drives the screen back through the
 * setters, which toggle loading, submit, input, banner and PIN error state.
 */
package com.garnenex.verification.validation.ui

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputLayout
import com.garnenex.base.ui.view.ErrorBannerView
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.shared.dialog.ErrorDialog
import com.garnenex.shared.dialog.ErrorDialogController
import com.garnenex.common.text.TextWatcherAdapter
import com.tmobile.techphd.R

class VerificationValidationViewImpl(context: Context) : FrameLayout(
        context
), VerificationValidationView {

    override lateinit var errorDialog: ErrorDialog

    override lateinit var interactor: VerificationValidationInteractor

    private val errorBanner: ErrorBannerView
    private val inputEditText: EditText
    private val messageView: StyledTextView
    private val pinInput: TextInputLayout
    private val submitButton: StyledButton
    /**
     * Loaded once in init and reused each time the PIN error is switched on.
     */
    private val validationErrorMessage: String

    override lateinit var toolbar: StyledToolbar

    init {
        inflate(context, R.layout.verification_validation, this)
        submitButton = findViewById(R.id.verification_validation_validate_button)
        inputEditText = findViewById(R.id.verification_validation_input_edittext)
        pinInput = findViewById(R.id.verification_validation_pin_input)
        messageView = findViewById(R.id.validation_message)
        toolbar = findViewById(R.id.verification_validation_toolbar)
        errorBanner = findViewById(R.id.validation_error_banner)
        validationErrorMessage = context.getString(R.string.verification_validation_failed_server_validation_message)
        // Starts disabled, and only setSubmitButtonEnabled turns it on again.
        submitButton.isEnabled = false
        // Runs on every text change with the new text, so interactor must be assigned before any
        // edit reaches the field.
        inputEditText.addTextChangedListener(TextWatcherAdapter { text ->
            (interactor as VerificationValidationPresenter).onInputChanged(text)
        })
        submitButton.setOnClickListener {
            val inputText = inputEditText.text.toString()
            (interactor as VerificationValidationPresenter).validatePin(inputText)
        }
        // Text is read at tap time, so any edits made after a failure are what gets validated.
        errorBanner.setOnRetryButtonClickListener {
            val inputText = inputEditText.text.toString()
            (interactor as VerificationValidationPresenter).validatePin(inputText)
        }
        errorBanner.setOnDismissButtonClickListener {
            setErrorBannerEnabled(false)
        }
        toolbar.configureNavigation {
            (interactor as VerificationValidationPresenter).navigateBack()
        }
    }

    override fun setLoadingIndicatorEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            toolbar.showLoading()
        } else {
            toolbar.hideLoading()
        }
    }

    override fun setSubmitButtonEnabled(isEnabled: Boolean) {
        submitButton.isEnabled = isEnabled
    }

    override fun setErrorBannerEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            errorBanner.visibility = View.VISIBLE
        } else {
            errorBanner.visibility = View.GONE
        }
    }

    /**
     * A disabled field accepts no typing, so no onInputChanged calls come from user edits while it
     * is off.
     */
    override fun setUserInputEnabled(isEnabled: Boolean) {
        inputEditText.isEnabled = isEnabled
    }
    
    /**
     * Turning it off only clears isErrorEnabled, which hides the error. Turning it on sets the
     * cached message each time.
     */
    override fun setPINValidationErrorEnabled(isEnabled: Boolean) {
        pinInput.isErrorEnabled = isEnabled
        if (isEnabled) {
            pinInput.error = validationErrorMessage
        }
    }

    override fun showErrorDialog() {
        (errorDialog as ErrorDialogController).show()
    }

    /**
     * Replaces every literal token in the current text. Once the token is replaced, later calls
     * find none and leave the text as it is.
     */
    override fun setLineNumberForValidation(lineNumber: String) {
        // Fill the phone number placeholder in the message text
        messageView.text = messageView.text.toString().replace("{phone_number}", lineNumber)
    }

}
