package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView

/** A named value filled into a web view's URL template. */
data class SurveyParameter(
    val name: String,
    val value: SurveyParameterValue,
)
