package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

data class CitationLink(val url: String)
