/*
 * Builds the PIN entry screen: a layout with a PIN field and two session type widgets. A click on
 * either widget shows a terms of service dialog for that share type. PinTextWatcher enables the
 * widgets once the PIN is valid. A click hides the keyboard, broadcasts the choice and copies the
 * share type and PIN into the presenter's model before it builds the dialog. presenter must be a
 * PinEntryPresenter with its fields set before any typing or click. setSpannableTosHelper must be
 * called before a click for the dialog body to have text.
 */
package com.garvimex.remotesupport

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garvimex.sdk.support.R
import app.dialog.ConsentDialogCancelListener
import app.dialog.ConsentDialogClickListener
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity
import com.garvimex.sdk.support.remote.ui.pinEntry.view.SessionTypeWidget

internal class PinEntryView(context: Context) : ConstraintLayout(context) {

    /**
     * PinTextWatcher and showTermsOfService both cast this to PinEntryPresenter, so any other
     * Presenter makes them throw ClassCastException.
     */
    lateinit var presenter: Presenter
    private var tosHelper: TOSHelper? = null
    /**
     * Holds the last dialog built by showTermsOfService; it is null until the first click.
     */
    var dialog: AlertDialog? = null

    val pinInputLayout: TextInputLayout
    private val pinInput: TextInputEditText
    val screenShareView: SessionTypeWidget
    val cameraShareView: SessionTypeWidget

    /**
     * Read at click time, so the model receives the field's current text.
     */
    private val pin: String
        get() = pinInput.text.toString()

    init {
        View.inflate(context, R.layout.pin_entry_view, this)
        pinInputLayout = findViewById(R.id.pinInputEditTextLayout)
        pinInput = findViewById(R.id.pinInputEditText)
        screenShareView = findViewById(R.id.screenShareView)
        cameraShareView = findViewById(R.id.cameraShareView)

        (context as? RemoteSupportActivity)?.toolbar?.let { ToolbarStyler.applyBackIcon(it) }

        pinInput.addTextChangedListener(PinTextWatcher(this))
        screenShareView.setOnClickListener {
            showTermsOfService(ConsentOption.SCREEN_SHARE)
        }
        cameraShareView.setOnClickListener {
            showTermsOfService(ConsentOption.CAMERA_SHARE)
        }
    }

    /**
     * Each call builds a new dialog and overwrites the dialog field, after the model has already
     * been updated with this share type and PIN.
     */
    fun showTermsOfService(shareType: ConsentOption) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(pinInput.windowToken, 0)

        val pinEntryPresenter = presenter as PinEntryPresenter
        pinEntryPresenter.eventsGateway.broadcast(ShareTypeSelectedEvent(shareType))
        pinEntryPresenter.model.shareType = shareType
        pinEntryPresenter.model.pin = pin

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.terms_of_service_modal, null)
        val dialogBody: TextView = dialogView.findViewById(R.id.body)
        // LinkMovementMethod is what lets the clickable span in the body receive taps.
        dialogBody.movementMethod = LinkMovementMethod.getInstance()

        // Without a helper the whole body is null, which the TextView shows as empty text.
        dialogBody.text = tosHelper?.let {
            val format = if (shareType == ConsentOption.CAMERA_SHARE) {
                context.resources.getString(R.string.pocket_geek_support_terms_of_service_camera_share_body_text)
            } else {
                context.resources.getString(R.string.pocket_geek_support_terms_of_service_screen_share_body_text)
            }
            val mobileTosString = context.getString(R.string.pocket_geek_support_terms_of_service)
            // Example: the format "Read the {0} first" with the label "Terms" gives "Read the
            // Terms first". linkStart is then 9, so both spans cover indexes 9 to 14.
            val tosSubstring = format.replace("{0}", mobileTosString)
            val linkStart = tosSubstring.indexOf(mobileTosString)
            // The same range gets this click span and a TextAppearanceSpan with link_style.
            val linkSpan = TosUrlSpan(it, mobileTosString)
            SpannableString(tosSubstring).apply {
                setSpan(linkSpan, linkStart, linkStart + mobileTosString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(TextAppearanceSpan(context, R.style.link_style), linkStart, linkStart + mobileTosString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Kept in a field so the dialog can be reached after it is shown.
        dialog = MaterialAlertDialogBuilder(context, 0)
            .setView(dialogView)
            .setPositiveButton(R.string.pocket_geek_support_terms_of_service_agree, ConsentDialogClickListener(this, 0))
            .setNegativeButton(R.string.pocket_geek_support_terms_of_service_disagree, ConsentDialogClickListener(this, 1))
            .setOnCancelListener(ConsentDialogCancelListener(this))
            .setTitle(R.string.pocket_geek_support_terms_of_service)
            .create()
        dialog?.show()
    }

    /**
     * setText also fires PinTextWatcher, so presenter must already be set, and the widgets'
     * enabled state follows the new text.
     */
    fun setPinText(pin: String) {
        pinInput.setText(pin)
    }

    /**
     * Must be called before a click for the dialog body to show the terms link.
     */
    fun setSpannableTosHelper(helper: TOSHelper) {
        tosHelper = helper
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
