/*
 * A `LinearLayout` that implements `RemoteSupportView`. It inflates the start-session layout,
 * sends clicks on the screen-share and camera widgets to the presenter as session types, and sends
 * every PIN text change as well. The presenter drives it back through the setters, the permission
 * snackbar and the terms and decline dialogs. The terms dialog reports acceptance or refusal to
 * the presenter. The presenter and the terms-text helper are attached after construction, so until
 * `setPresenter` is called, user events are silently dropped.
 */
package com.garnenex.remotesupport.inputscreen.ui

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.garnenex.base.ui.control.CustomEditText
import com.garnenex.remote.model.RemoteSupportSession
import com.garnenex.remotesupport.inputscreen.ui.control.CustomRemoteSupportWidget
import com.tmobile.techphd.R

class RemoteSupportInputView : LinearLayout, RemoteSupportView {

    private val screenShareView: CustomRemoteSupportWidget
    private val cameraShareView: CustomRemoteSupportWidget
    private val pinEditText: EditText

    private var termsDialog: AlertDialog? = null

    private var presenter: RemoteSupportInputPresenter? = null

    private var spannableHelper: RemoteSupportTosTextContract? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.remote_support_start_session_layout, this)
        screenShareView = findViewById(R.id.screen_share_view)
        cameraShareView = findViewById(R.id.camera_share_view)
        val pinInputView: CustomEditText = findViewById(R.id.pin_input_view)
        pinEditText = findViewById(R.id.edit_txt)
        screenShareView.setOnClickListener { selectSessionType(RemoteSupportSession.SessionType.DEVICE_SCREEN_SHARING) }
        cameraShareView.setOnClickListener { selectSessionType(RemoteSupportSession.SessionType.CAMERA_STREAMING) }
        pinEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This fires for programmatic changes too, so `setPin` also ends up calling
                // `onPinChanged` with the new value.
                presenter?.onPinChanged(s.toString())
            }
        })
    }

    override fun setPin(pin: String) {
        // Replaces the whole field text, which triggers the text watcher above.
        pinEditText.setText(pin)
    }

    override fun setPresenter(presenter: RemoteSupportInputPresenter) {
        this.presenter = presenter
    }

    override fun setScreenShareEnabled(isEnabled: Boolean) {
        // Changes only the widget's enabled appearance. The click listener set in the constructor
        // stays active either way.
        this.screenShareView.setEnabledAppearance(isEnabled)
    }

    override fun setCameraEnabled(isEnabled: Boolean) {
        this.cameraShareView.setEnabledAppearance(isEnabled)
    }

    override fun showCameraPermissionSnackbar() {
        val appName = context.getString(R.string.app_name)
        val text = context.getString(R.string.camera_access_permission_alert, appName)
        Snackbar.make(this, text, Snackbar.LENGTH_LONG)
                .setAction(context.getString(R.string.settings)) { presenter?.onSettingsButtonPressed() }
                .apply { view.findViewById<TextView>(R.id.snackbar_text).maxLines = 3 }.show()
    }

    override fun showTermsDialog(sessionType: RemoteSupportSession.SessionType) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val dialogView = inflater?.inflate(R.layout.remote_sharing_tos_dialog_layout, null)
        val screenShareDescription = dialogView?.findViewById<TextView>(R.id.dialog_screen_share_description_textView)
        // If `setSpannableView` has not been called yet, the description text is set to null.
        screenShareDescription?.text = spannableHelper?.buildTermsText(context, sessionType)
        // Needed so that clickable spans in the built terms text respond to taps.
        screenShareDescription?.movementMethod = LinkMovementMethod.getInstance()
        // Kept in a field so that `dismissTermsDialog` can close it. A second call replaces the
        // reference, so only the latest dialog can be closed that way.
        termsDialog = AlertDialog.Builder(context, R.style.Theme_AlertDialog_Dark)
                .setTitle(R.string.remote_support_terms_dialog_title_text)
                .setView(dialogView)
                .setPositiveButton(R.string.remote_support_terms_dialog_positive_button_text, { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is dismissed before the presenter is told. With
                    // `setCancelable(false)`, these two buttons are the only way to close it.
                    presenter?.onTermsAccepted()
                })
                .setNegativeButton(R.string.remote_support_terms_dialog_negative_button_text, { dialog, _ ->
                    dialog.dismiss()
                    presenter?.onTermsRefused()
                })
                .setCancelable(false)
                .create()
        termsDialog?.show()
    }

    override fun dismissTermsDialog() {
        // Does nothing if the terms dialog was never shown.
        termsDialog?.dismiss()
    }

    override fun showDeclineDialog() {
        // Not kept in a field, so only its own button can close it, since it is not cancelable.
        val alert = AlertDialog.Builder(context, R.style.Theme_AlertDialog_Dark)
                .setTitle(R.string.remote_support_terms_decline_title_text)
                .setMessage(R.string.remote_support_terms_decline_description_text)
                .setPositiveButton(R.string.remote_support_terms_decline_positive_button_text, { dialog, _ ->
                    dialog.dismiss()
                })
                .setCancelable(false)
                .create()
        alert.show()
    }

    override fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }

    private fun selectSessionType(sessionType: RemoteSupportSession.SessionType) {
        presenter?.onSessionTypeSelected(sessionType)
    }

    override fun setSpannableView(spannableTextHelper: RemoteSupportTosTextContract) {
        // Called by the activity during setup; `showTermsDialog` reads this helper to build its
        // description text.
        spannableHelper = spannableTextHelper
    }
}
