package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonClass

/** The answer to a form: the user's input values, or the result of submitting them. */
sealed interface FormResponseFormat : MessageFormat {
    override val formatType: FormResponseFormatType

    @JsonClass(generateAdapter = true)
    data class InputsFormResponseFormat(
        val formTitle: TitleItem,
        val inputValues: List<InputValue>,
    ) : FormResponseFormat {
        override val formatType get() = FormResponseFormatType.Inputs
    }

    @JsonClass(generateAdapter = true)
    data class ResultFormResponseFormat(val result: FormResult) : FormResponseFormat {
        override val formatType get() = FormResponseFormatType.Result
    }

    /**
     * Its names clash with [FormFormat.FormFormatType.Inputs], so it is stored under [scopedName]
     * and looked up by that.
     */
    enum class FormResponseFormatType : MessageFormat.FormatType {
        Inputs,
        Result;

        val scopedName: String
            get() = "FormResponse$name"

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<FormResponseFormatType> {
            override fun enumValueOfOrNull(name: String) = entries.firstOrNull { it.scopedName == name }
        }
    }
}
