package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels

data class InternalChoiceListField(
    override val name: String,
    override val order: Int,
    override val labels: PreChatLabels,
    override val type: PreChatFieldType,
    override val required: Boolean,
    override val maxLength: Int,
    override val choiceListId: String,
    override var userInput: String = "",
    override var errorType: PreChatErrorType = PreChatErrorType.None,
    override var isHidden: Boolean = false,
    override var choiceList: ChoiceList = ChoiceList(choiceListId),
    override var isEditable: Boolean = true,
) : ChoiceListField {
    override val isValid: Boolean
        get() = validate() == PreChatErrorType.None

    override fun validate(): PreChatErrorType = InternalPreChatField.validate(this)
}
