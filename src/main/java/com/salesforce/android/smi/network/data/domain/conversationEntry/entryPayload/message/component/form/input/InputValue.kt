package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/** The user's answer to the form input [inputId]. */
sealed class InputValue {
    abstract val inputId: String
    abstract val inputlabel: TitleItem?
    abstract val inputValueType: InputValueType

    data class SingleInputValue(
        override val inputId: String,
        override val inputlabel: TitleItem?,
        val value: Value,
    ) : InputValue() {
        override val inputValueType get() = InputValueType.SingleInputValue
    }

    data class SelectedOptionsInputValue(
        override val inputId: String,
        override val inputlabel: TitleItem?,
        val selectedOptions: List<OptionItem.SelectionsOptionItem>,
    ) : InputValue() {
        override val inputValueType get() = InputValueType.SelectedOptionsInputValue
    }

    enum class InputValueType { SingleInputValue, SelectedOptionsInputValue }
}
