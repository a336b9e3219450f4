package com.salesforce.android.smi.ui.internal.screens.form.util

import android.util.Patterns
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputValidationError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection

/** The first reason the section's answer is refused, or null when it may be sent. */
internal fun InputSection.validate(): Input.ValidationError? = when (this) {
    is InputSection.SingleInputSection -> input.validate()
}

/** A required input needs an answer; a text answer must fit its limit and the e-mail or URL form its type asks for. */
internal fun Input.validate(): Input.ValidationError? = when (this) {
    is Input.TextInput -> {
        val text = value.orEmpty()
        val limit = maximumCharacterCount
        when {
            text.isBlank() -> if (required) Input.InputValidationError.Required else null
            limit != null && text.length > limit -> TextInputValidationError.MaxCharacters
            (textContentType == TextContentType.EmailAddress || keyboardType == TextKeyboardType.EmailAddress) &&
                !Patterns.EMAIL_ADDRESS.matcher(text).matches() -> TextInputValidationError.EmailAddress
            (textContentType == TextContentType.URL || keyboardType == TextKeyboardType.URL) &&
                !Patterns.WEB_URL.matcher(text).matches() -> TextInputValidationError.URL
            else -> null
        }
    }
    is Input.SelectInput -> if (required && value.isEmpty()) Input.SelectInput.SelectInputValidationError.RequiredOneOrMore else null
    is Input.OptionPickerInput -> if (required && value == null) Input.InputValidationError.Required else null
    is Input.DatePickerInput -> if (required && value == null) Input.InputValidationError.Required else null
}
