/*
 * Maps a form input's validation error to the message shown to the user, looking up one string
 * resource per error case through the given Context.
 */
package com.salesforce.android.smi.ui.internal.screens.form.util

import android.content.Context
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.R

/**
 * Dispatches first on the error's family (general input, select input or text input) and then on
 * the one case within it. An error of any other ValidationError type reaches the else branch and
 * yields null.
 */
internal fun Input.ValidationError.getValidationErrorMessage(context: Context): String? =
    when (this) {
        is Input.InputValidationError -> when (this) {
            Input.InputValidationError.Required -> context.getString(R.string.smi_form_message_text_input_required_message)
        }
        is Input.SelectInput.SelectInputValidationError -> when (this) {
            Input.SelectInput.SelectInputValidationError.RequiredOneOrMore -> context.getString(R.string.smi_form_message_option_required_message)
        }
        is Input.TextInput.TextInputValidationError -> when (this) {
            Input.TextInput.TextInputValidationError.EmailAddress -> context.getString(R.string.smi_form_message_text_invalid_email)
            Input.TextInput.TextInputValidationError.URL -> context.getString(R.string.smi_form_message_text_invalid_url)
            Input.TextInput.TextInputValidationError.MaxCharacters -> ""
        }
        else -> null
    }
