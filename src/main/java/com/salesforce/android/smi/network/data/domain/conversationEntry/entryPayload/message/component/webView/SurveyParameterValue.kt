package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView

data class SurveyParameterValue(
    val type: ValueType,
    val textValue: String?,
)
