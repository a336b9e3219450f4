/*
 * Builds the account-verification screen by inflating a form layout into this vertical
 * LinearLayout and exposing setters for texts, button enabled states, the code field's error, a
 * network error indicator and toolbar progress. Taps on the two buttons go through one index-keyed
 * listener that casts the interactor to VerifyAccountActions and calls it. Alerts are dialogs
 * whose OK button either only dismisses or runs a caller's action and then dismisses. The
 * interactor must be assigned before either button is tapped.
 */
package com.garnenex.registration.verify.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledToolbar
import com.tmobile.techphd.R

class VerifyAccountViewImpl(context: Context) : LinearLayout(context), VerifyAccountView {

  /**
   * Set from outside; a tap before assignment makes the click listener throw
   * UninitializedPropertyAccessException.
   */
  override lateinit var interactor: VerifyAccountInteractor

  private val codeInput: EditText
  private val codeLayout: TextInputLayout
  private val instructionsView: TextView
  private val networkErrorIndicator: View
  private val sendCodeButton: StyledButton
  private val submitButton: StyledButton
  private val titleView: TextView
  private val toolbar: StyledToolbar

  init {
    // Inflates with this as root, so the lookups below find the form's children; it must run
    // before any findViewById.
    View.inflate(context, R.layout.verify_account_form, this)

    setBackgroundColor(ContextCompat.getColor(context, R.color.background))
    setOrientation(VERTICAL)

    titleView = findViewById(R.id.verify_title)
    instructionsView = findViewById(R.id.verify_instructions)
    submitButton = findViewById(R.id.verify_submit_button)
    sendCodeButton = findViewById(R.id.verify_send_code)
    toolbar = findViewById(R.id.verify_toolbar)
    codeInput = findViewById(R.id.verify_code)
    codeLayout = findViewById(R.id.verify_code_layout)
    networkErrorIndicator = findViewById(R.id.verify_network_error_indicator)

    // Index 0 submits the typed code and 1 requests a new code; these numbers must match the
    // branches in ButtonClickListener.
    submitButton.setOnClickListener(ButtonClickListener(0, this))
    sendCodeButton.setOnClickListener(ButtonClickListener(1, this))
  }

  /**
   * Keeps the outer view as a property because onClick's parameter, also named view, shadows it,
   * hence the this.view reads below.
   */
  private class ButtonClickListener(private val index: Int, private val view: VerifyAccountViewImpl) : View.OnClickListener {
    override fun onClick(view: View) {
      when (index) {
        // The cast happens on every tap and throws ClassCastException if the interactor is not a
        // VerifyAccountActions; the field's text is read at tap time, so typing "1234" submits
        // "1234".
        0 -> (this.view.interactor as VerifyAccountActions).submitVerificationCode(this.view.codeInput.getText().toString())
        1 -> (this.view.interactor as VerifyAccountActions).sendVerificationCode()
        else -> throw NullPointerException()
      }
    }
  }

  override fun hideNetworkError() {
    networkErrorIndicator.setVisibility(GONE)
  }

  override fun showNetworkError() {
    networkErrorIndicator.setVisibility(VISIBLE)
  }

  override fun showToolbarProgress() {
    toolbar.showLoading()
  }

  override fun disableSubmitButton() {
    submitButton.setEnabled(false)
  }

  override fun enableSendCodeButton() {
    sendCodeButton.setEnabled(true)
  }

  override fun enableSubmitButton() {
    submitButton.setEnabled(true)
  }

  override fun disableSendCodeButton() {
    sendCodeButton.setEnabled(false)
  }

  override fun setInstructions(text: String) {
    instructionsView.setText(text)
  }

  override fun setSecondaryButtonText(text: String) {
    sendCodeButton.setText(text)
  }

  override fun setSubmitButtonText(text: String) {
    submitButton.setText(text)
  }

  override fun setTitle(text: String) {
    titleView.setText(text)
  }

  override fun setToolbarText(text: String) {
    toolbar.setTitle(text)
  }

  /**
   * Passing null clears the error shown under the code field.
   */
  override fun setVerificationCodeErrorMessage(message: String?) {
    codeLayout.setError(message)
  }

  override fun showAlert(title: String, subtitle: String) {
    AlertDialog.Builder(context, R.style.TMOAlertDialog)
      .setTitle(title)
      .setMessage(subtitle)
      .setPositiveButton(R.string.ok, DismissClickListener)
      .create()
      .show()
  }

  override fun showAlertWithAction(title: String, subtitle: String, action: () -> Unit) {
    AlertDialog.Builder(context, R.style.TMOAlertDialog)
      .setTitle(title)
      .setMessage(subtitle)
      .setPositiveButton(R.string.ok, DialogActionClickListener(action))
      .create()
      .show()
  }

  override fun hideToolbarProgress() {
    toolbar.hideLoading()
  }

  /**
   * Holds no state, so a single object serves every plain alert.
   */
  private object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      dialog.dismiss()
    }
  }

  private class DialogActionClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
      // The caller's action runs before the dialog closes, so it executes while the dialog is
      // still showing.
      action.invoke()
      dialog.dismiss()
    }
  }
}
