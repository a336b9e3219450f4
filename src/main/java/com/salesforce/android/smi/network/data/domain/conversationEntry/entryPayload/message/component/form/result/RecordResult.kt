package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result

/** A record the submitted form created or updated. */
data class RecordResult(
    val recordReferenceId: String?,
    val resultMessage: String?,
    val isCreated: Boolean,
)
