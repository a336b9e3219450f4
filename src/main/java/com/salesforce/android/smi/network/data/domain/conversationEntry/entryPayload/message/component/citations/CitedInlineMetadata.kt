package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

/** A claim of the text and the offset in it where its citation mark goes. */
data class CitedInlineMetadata(
    val claim: CitationClaim?,
    val citedLocationOffset: Int,
)
