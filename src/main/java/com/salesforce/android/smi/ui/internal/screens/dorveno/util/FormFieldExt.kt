/*
 * Maps form fields to display labels, accessibility labels and keyboard types. accessibilityLabel
 * uses a dedicated required-field string for required pre-chat fields and otherwise falls back to
 * fieldLabel.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.R

@Composable
internal fun FormField.accessibilityLabel() = when (this) {
    is PreChatField -> if (required) {
        // Optional pre-chat fields and non-pre-chat fields yield null, so the elvis operator hands
        // them to fieldLabel.
        stringResource(R.string.smi_pre_chat_required_accessibility, this.labels.display)
    } else {
        null
    }
    else -> null
} ?: fieldLabel()

internal fun PreChatField.keyboardType(): KeyboardType = when (type) {
    PreChatFieldType.Text -> KeyboardType.Text
    PreChatFieldType.Email -> KeyboardType.Email
    PreChatFieldType.Number -> KeyboardType.Number
    PreChatFieldType.Phone -> KeyboardType.Phone
    else -> KeyboardType.Ascii
}

@Composable
internal fun FormField.fieldLabel() = when (this) {
    is PreChatField -> if (required) {
        // Required fields show their display label wrapped in the required-field format.
        // Terms-and-conditions fields show the accept text, and any other type gets an empty
        // label.
        stringResource(R.string.smi_pre_chat_required, this.labels.display)
    } else {
        this.labels.display
    }
    is TermsAndConditions -> stringResource(R.string.smi_terms_and_conditions_accept)
    else -> ""
}
