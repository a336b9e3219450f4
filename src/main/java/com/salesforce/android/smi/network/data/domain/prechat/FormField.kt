package com.salesforce.android.smi.network.data.domain.prechat

/** A field of the pre-chat form: a [PreChatField] or the terms and conditions. */
interface FormField {
    /** What the user entered; a checked box is "true". */
    var userInput: String
    var errorType: PreChatErrorType
    val isValid: Boolean
    fun validate(): PreChatErrorType
}
