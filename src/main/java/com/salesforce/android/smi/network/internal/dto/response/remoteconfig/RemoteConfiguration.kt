package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

/**
 * The deployment's settings that the service hands out: its pre-chat forms (the fields the user
 * fills in and the hidden ones the app fills in), the terms to accept, and the message shown when
 * the chat can't be had.
 */
data class RemoteConfiguration(
    val forms: List<PreChatForm> = emptyList(),
    val termsAndConditions: TermsAndConditions? = null,
    val fallbackMessage: FallbackMessage = FallbackMessage(),
) {
    data class PreChatForm(
        val formFields: List<InternalPreChatField> = emptyList(),
        val hiddenFormFields: List<InternalPreChatField> = emptyList(),
    )

    data class FallbackMessage(val isEnabled: Boolean = false, val content: String? = null)
}
