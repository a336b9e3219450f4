/*
 * A full-screen Android view that holds the three steps of a password reset flow: entering an
 * email, entering a verification code, and setting a new password. The layout is inflated once,
 * and showScreen switches steps by toggling which fields and buttons are visible. Text edits and
 * button clicks go to the interactor, which calls back into the setters here to update titles,
 * button labels, field errors, loading and network states, and alerts. The currentScreen field is
 * the one piece of state kept here, and it decides what the shared send-code click handler does.
 */
package com.garnenex.registration.reset.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.garnenex.common.text.TextWatcherAdapter
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.registration.reset.model.ResetScreen
import com.tmobile.techphd.R

class ResetPasswordViewImpl(context: Context) :
    LinearLayout(context),
    ResetPasswordView, View.OnClickListener {

    /**
     * Must be assigned a ResetPasswordInteractorImpl before the first keystroke or click. Every
     * callback reads it and casts it to that class, so an unset value throws on the lateinit
     * access and any other implementation fails the cast.
     */
    override lateinit var interactor: ResetPasswordInteractor

    private val titleView: TextView
    private val instructionsView: TextView

    private val toolbar: StyledToolbar
    private val networkErrorIndicator: View

    private val nextButton: StyledButton
    private val sendCodeButton: StyledButton
    private val sendNewCodeButton: StyledButton
    private val savePasswordButton: StyledButton

    private val resetCodeField: EditText
    private val resetCodeLayout: TextInputLayout

    private val emailField: EditText
    private val emailLayout: TextInputLayout

    private val newPasswordField: EditText
    private val newPasswordLayout: TextInputLayout

    private val confirmPasswordField: EditText
    private val confirmPasswordLayout: TextInputLayout

    /**
     * Mirrors the last screen passed to showScreen and is read only by onClick. It starts as
     * FORGOT_PASSWORD, but the constructor never calls showScreen, so visibility follows the
     * layout XML until the first showScreen call.
     */
    private var currentScreen: ResetScreen = ResetScreen.FORGOT_PASSWORD

    init {
        // Inflates with this view as the root, so the children attach here. It has to run before
        // the findViewById calls below, which would otherwise find nothing.
        LinearLayout.inflate(context, R.layout.activity_reset_password, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        orientation = LinearLayout.VERTICAL

        titleView = findViewById(R.id.reset_password_title)
        instructionsView = findViewById(R.id.reset_password_instructions)

        toolbar = findViewById(R.id.reset_password_toolbar)
        networkErrorIndicator = findViewById(R.id.reset_password_network_error_indicator)

        nextButton = findViewById(R.id.next_button)
        nextButton.setOnClickListener(this)

        sendCodeButton = findViewById(R.id.send_code_button)
        sendCodeButton.setOnClickListener(this)

        sendNewCodeButton = findViewById(R.id.send_new_code_button)
        sendNewCodeButton.setOnClickListener(this)

        savePasswordButton = findViewById(R.id.save_password_button)
        savePasswordButton.setOnClickListener(this)

        resetCodeField = findViewById(R.id.reset_password_code)
        resetCodeLayout = findViewById(R.id.reset_password_code_layout)
        // Each watcher forwards every text change to the matching interactor handler. The lambda
        // reads interactor only when it runs, so interactor can be assigned after construction, as
        // long as that happens before any text is entered.
        resetCodeField.addTextChangedListener(TextWatcherAdapter { s -> (interactor as ResetPasswordInteractorImpl).onResetCodeChanged(s) })

        emailField = findViewById(R.id.reset_password_email)
        emailLayout = findViewById(R.id.reset_password_email_layout)
        emailField.addTextChangedListener(TextWatcherAdapter { s -> (interactor as ResetPasswordInteractorImpl).onEmailChanged(s) })

        newPasswordField = findViewById(R.id.new_password)
        newPasswordLayout = findViewById(R.id.new_password_layout)
        newPasswordField.addTextChangedListener(TextWatcherAdapter { s -> (interactor as ResetPasswordInteractorImpl).onPasswordChanged(s) })

        confirmPasswordField = findViewById(R.id.confirm_password)
        confirmPasswordLayout = findViewById(R.id.confirm_password_layout)
        confirmPasswordField.addTextChangedListener(TextWatcherAdapter { s -> (interactor as ResetPasswordInteractorImpl).onConfirmPasswordChanged(s) })
    }

    override fun showAlert(title: String, subtitle: String) {
        // Each call builds a new dialog whose OK button only dismisses it. Calling this twice
        // stacks two dialogs.
        val builder = AlertDialog.Builder(context, R.style.TMOAlertDialog)

        builder.setTitle(title)
            .setMessage(subtitle)
            .setPositiveButton(R.string.ok, DismissClickListener.DISMISS_LISTENER)
            .create()
            .show()
    }

    override fun hideNetworkError() {
        networkErrorIndicator.visibility = View.GONE
    }

    override fun showNetworkError() {
        networkErrorIndicator.visibility = View.VISIBLE
    }

    override fun showToolbarLoading() {
        toolbar.showLoading()
    }

    /**
     * Uses this view's window token, so the keyboard is hidden only while this view is attached to
     * a window. The flags value 0 passes no extra options.
     */
    override fun hideKeyboard() {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            windowToken,
            0
        )
    }

    override fun enableSendCodeButton() {
        sendCodeButton.isEnabled = true
    }

    override fun disableSendCodeButton() {
        sendCodeButton.isEnabled = false
    }

    override fun enableNextButton() {
        nextButton.isEnabled = true
    }

    override fun disableNextButton() {
        nextButton.isEnabled = false
    }

    /**
     * Clicks from views with other ids, or a null view, match no branch and are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.next_button -> {
                (interactor as ResetPasswordInteractorImpl).onNextClicked()
            }

            R.id.send_code_button,
            R.id.send_new_code_button -> {
                // Both send buttons share this routing, and the current screen picks the action.
                // For example, on VERIFICATION_CODE the send-code button is hidden, so a tap on
                // send-new-code calls onSendNewCodeClicked. On SET_PASSWORD both buttons are
                // hidden, so the else branch does nothing.
                when (currentScreen) {
                    ResetScreen.FORGOT_PASSWORD -> (interactor as ResetPasswordInteractorImpl).onSendCodeClicked()
                    ResetScreen.VERIFICATION_CODE -> (interactor as ResetPasswordInteractorImpl).onSendNewCodeClicked()
                    else -> { /* This is a no-op. */
                    }
                }
            }

            R.id.save_password_button -> {
                (interactor as ResetPasswordInteractorImpl).onSavePasswordClicked()
            }
        }
    }

    /**
     * Passing null clears the error shown on the TextInputLayout, and a string shows it. The other
     * error setters below work the same way.
     */
    override fun setConfirmPasswordErrorMessage(message: String?) {
        confirmPasswordLayout.error = message
    }

    override fun setEmailErrorMessage(message: String?) {
        emailLayout.error = message
    }

    override fun setInstructions(text: String) {
        instructionsView.text = text
    }

    override fun setNextButtonText(text: String) {
        nextButton.setText(text)
    }

    override fun setPasswordErrorMessage(message: String?) {
        newPasswordLayout.error = message
    }

    override fun setResetCodeErrorMessage(message: String?) {
        resetCodeLayout.error = message
    }

    override fun setSavePasswordButtonText(text: String) {
        savePasswordButton.setText(text)
    }

    override fun setSendCodeButtonText(text: String) {
        sendCodeButton.setText(text)
    }

    override fun setSendNewCodeButtonText(text: String) {
        sendNewCodeButton.setText(text)
    }

    override fun setTitle(text: String) {
        titleView.text = text
    }

    override fun setToolbarText(text: String) {
        toolbar.setTitle(text)
    }

    override fun showAlertWithAction(title: String, subtitle: String, action: () -> Unit) {
        val builder = AlertDialog.Builder(context, R.style.TMOAlertDialog)

        builder.setTitle(title)
            .setMessage(subtitle)
            .setPositiveButton(R.string.ok, ActionClickListener(action))
            .create()
            .show()
    }

    override fun hideToolbarLoading() {
        toolbar.hideLoading()
    }

    /**
     * Stores the screen first, so clicks that arrive afterwards are routed for the new step. Each
     * branch sets the visibility of every field and button it relies on, so the result does not
     * depend on which screen was shown before.
     */
    override fun showScreen(screen: ResetScreen) {
        currentScreen = screen

        when (screen) {
            ResetScreen.FORGOT_PASSWORD -> {
                nextButton.visibility = View.GONE
                newPasswordLayout.visibility = View.GONE
                confirmPasswordLayout.visibility = View.GONE
                resetCodeLayout.visibility = View.GONE
                savePasswordButton.visibility = View.GONE
                sendNewCodeButton.visibility = View.GONE

                (sendCodeButton.layoutParams as LinearLayout.LayoutParams).apply {
                    // LayoutParams margins are in pixels, so this gap changes in size with screen
                    // density.
                    topMargin = 160
                    // Assigning the params back is what makes the view lay itself out again.
                    // Changing the object alone would not necessarily be applied.
                    sendCodeButton.layoutParams = this
                }

                sendCodeButton.visibility = View.VISIBLE
                emailLayout.visibility = View.VISIBLE
            }

            // This branch leaves the top margins set on the other screens unchanged. They stay in
            // place on the now-hidden buttons and apply again if those screens are shown.
            ResetScreen.SET_PASSWORD -> {
                nextButton.visibility = View.GONE
                resetCodeLayout.visibility = View.GONE
                emailLayout.visibility = View.GONE
                sendCodeButton.visibility = View.GONE
                sendNewCodeButton.visibility = View.GONE

                newPasswordLayout.visibility = View.VISIBLE
                confirmPasswordLayout.visibility = View.VISIBLE
                savePasswordButton.visibility = View.VISIBLE
            }

            ResetScreen.VERIFICATION_CODE -> {
                newPasswordLayout.visibility = View.GONE
                confirmPasswordLayout.visibility = View.GONE
                emailLayout.visibility = View.GONE
                sendCodeButton.visibility = View.GONE
                savePasswordButton.visibility = View.GONE

                resetCodeLayout.visibility = View.VISIBLE
                nextButton.visibility = View.VISIBLE

                (nextButton.layoutParams as LinearLayout.LayoutParams).apply {
                    // Set each time VERIFICATION_CODE is shown. Nothing resets it, so the margin
                    // carries over to any later screen that shows nextButton.
                    topMargin = 160
                    nextButton.layoutParams = this
                }

                sendNewCodeButton.visibility = View.VISIBLE
            }

            else -> { /* This is a no-op. */
            }
        }
    }

    /**
     * Closes the dialog and does nothing else. The class has no state, so one instance can be
     * shared by every alert.
     */
    private class DismissClickListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        companion object {

            /**
             * The single shared instance that showAlert passes to each dialog it builds.
             */
            val DISMISS_LISTENER = DismissClickListener()
        }
    }

    /**
     * Wraps a caller-supplied callback so that pressing OK on the alert runs it.
     */
    private class ActionClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            // The action runs before the dismiss, so it executes while the dialog is still
            // showing. If the action throws, the dialog is not dismissed.
            action.invoke()
            dialog.dismiss()
        }
    }
}
