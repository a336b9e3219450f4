package com.salesforce.android.smi.network.data.domain.prechat

/** A field of the pre-chat form: a [PreChatField] or the terms and conditions. */
interface FormField {
    var errorType: PreChatErrorType
    val isValid: Boolean
    fun validate(): PreChatErrorType
}
