package com.salesforce.android.smi.network.data.domain.prechat

/** A pre-chat field the user fills in (or the app fills in, when it [isHidden]). */
interface PreChatField : FormField {
    val name: String
    val order: Int
    val labels: PreChatLabels
    val type: PreChatFieldType
    val required: Boolean
    val maxLength: Int
    override var userInput: String
    var isHidden: Boolean
    var isEditable: Boolean
}
