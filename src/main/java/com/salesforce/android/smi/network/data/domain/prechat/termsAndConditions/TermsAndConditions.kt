package com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions

import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

/** The terms the user accepts before a conversation starts, when they are enabled. */
data class TermsAndConditions(
    val label: String?,
    val isTermsAndConditionsEnabled: Boolean,
    val isTermsAndConditionsRequired: Boolean?,
) : FormField {
    private var checked = false
    val isChecked: Boolean
        get() = checked

    override var errorType: PreChatErrorType = PreChatErrorType.None

    /** The accepted terms read "true", as a checked box does. */
    override var userInput: String
        get() = if (checked) "true" else ""
        set(value) {
            checked = value == "true"
        }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override val isValid: Boolean
        get() = validate() == PreChatErrorType.None

    override fun validate(): PreChatErrorType =
        if (isTermsAndConditionsEnabled && isTermsAndConditionsRequired == true && !isChecked) {
            PreChatErrorType.RequiresTermsAccepted
        } else {
            PreChatErrorType.None
        }
}
