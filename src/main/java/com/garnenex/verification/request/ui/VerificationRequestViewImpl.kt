/*
 * Builds the verification request screen by inflating its layout into this LinearLayout and
 * caching the submit button, toolbar, error banner and message view. Toolbar navigation, submit
 * and banner retry taps are forwarded to the interactor, which must be a
 * VerificationInteractorImpl. The setters let the caller switch the toolbar loading state, the
 * submit button and the banner. interactor and errorDialog are assigned from outside after
 * construction, and both must be set before the first tap or dialog call.
 */
package com.garnenex.verification.request.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.garnenex.base.ui.view.ErrorBannerView
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.shared.dialog.ErrorDialog
import com.garnenex.shared.dialog.ErrorDialogController
import com.tmobile.techphd.R

class VerificationRequestViewImpl(context: Context) : LinearLayout(context), VerificationRequestView {

    override lateinit var errorDialog: ErrorDialog

    /**
     * Read lazily inside the click lambdas, so an unassigned value only fails when a tap happens,
     * with UninitializedPropertyAccessException.
     */
    override lateinit var interactor: VerificationInteractor

    private val errorBanner: ErrorBannerView
    private val messageView: StyledTextView
    private val submitButton: StyledButton

    override lateinit var toolbar: StyledToolbar

    init {
        inflate(context, R.layout.verification_request, this)
        submitButton = findViewById(R.id.verification_request_submit_button)
        toolbar = findViewById(R.id.verification_request_toolbar)
        errorBanner = findViewById(R.id.verification_request_error_banner)
        messageView = findViewById(R.id.verification_request_message)
        // Each listener casts the interactor to VerificationInteractorImpl, so any other
        // implementation throws ClassCastException on tap.
        toolbar.configureNavigation {
            (interactor as VerificationInteractorImpl).requestVerification()
        }
        submitButton.setOnClickListener {
            (interactor as VerificationInteractorImpl).submitRequest()
        }
        // Retry repeats the same submitRequest call as the submit button.
        errorBanner.setOnRetryButtonClickListener {
            (interactor as VerificationInteractorImpl).submitRequest()
        }
        errorBanner.setOnDismissButtonClickListener {
            setErrorBannerEnabled(false)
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

    /**
     * GONE removes the banner from layout, so the LinearLayout gives its space to the other
     * children, unlike INVISIBLE.
     */
    override fun setErrorBannerEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            errorBanner.visibility = View.VISIBLE
        } else {
            errorBanner.visibility = View.GONE
        }
    }

    override fun showErrorDialog() {
        (errorDialog as ErrorDialogController).show()
    }

    /**
     * For example, "Sent to {phone_number}" with "5550100" becomes "Sent to 5550100", and every
     * occurrence is replaced. The current text is the source, so after one call the token is gone
     * and later calls change nothing.
     */
    override fun setLineNumberForVerification(lineNumber: String) {
        // Fill the phone number placeholder in the message text
        messageView.text = messageView.text.toString().replace("{phone_number}", lineNumber)
    }

}
