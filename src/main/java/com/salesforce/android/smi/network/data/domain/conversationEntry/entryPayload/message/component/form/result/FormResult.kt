package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result

/** What became of a submitted form: the records it made, or its errors. */
sealed class FormResult {
    abstract val resultType: FormResultType

    data class FormRecordsResult(val records: List<RecordResult>) : FormResult() {
        override val resultType get() = FormResultType.FormRecordsResult
    }

    data class FormErrorResult(val errors: List<FormError>) : FormResult() {
        override val resultType get() = FormResultType.FormErrorResult
    }

    enum class FormResultType { FormRecordsResult, FormErrorResult, FormInputsResponse }
}
