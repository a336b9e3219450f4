package com.salesforce.android.smi.network.data.domain.prechat

import android.util.Patterns

data class InternalPreChatField(
    override val name: String,
    override val order: Int,
    override val labels: PreChatLabels,
    override val type: PreChatFieldType,
    override val required: Boolean,
    override val maxLength: Int,
    override var userInput: String = "",
    override var errorType: PreChatErrorType = PreChatErrorType.None,
    override var isHidden: Boolean = false,
    override var isEditable: Boolean = true,
) : PreChatField {
    override val isValid: Boolean
        get() = validate() == PreChatErrorType.None

    override fun validate(): PreChatErrorType = validate(this)

    companion object {
        /** The first rule [field]'s input breaks: required, length, then its type's format. */
        fun validate(field: PreChatField): PreChatErrorType = with(field) {
            val input = userInput.trim()
            when {
                input.isEmpty() -> if (required) PreChatErrorType.RequiredField else PreChatErrorType.None
                maxLength > 0 && input.length > maxLength -> PreChatErrorType.MaxLength
                type == PreChatFieldType.Email && !Patterns.EMAIL_ADDRESS.matcher(input).matches() -> PreChatErrorType.EmailFormat
                type == PreChatFieldType.Number && input.toBigDecimalOrNull() == null -> PreChatErrorType.NumberFormat
                type == PreChatFieldType.Phone && !Patterns.PHONE.matcher(input).matches() -> PreChatErrorType.PhoneFormat
                else -> PreChatErrorType.None
            }
        }
    }
}
