/*
 * Enables both session type widgets only while the PIN field holds exactly six digits, and checks
 * again after every edit.
 */
package com.garvimex.remotesupport

import android.text.Editable
import android.text.TextWatcher

internal class PinTextWatcher(private val view: PinEntryView) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val presenter = view.presenter as PinEntryPresenter
        val pin = s.toString()
        // A PIN is complete when it is exactly six digits
        val isValidPin = pin.length == 6 && Regex("[0-9]+").matches(pin)
        val pinEntryView = presenter.view
        pinEntryView.screenShareView.applyEnabledState(isValidPin)
        pinEntryView.cameraShareView.applyEnabledState(isValidPin)
    }
}
