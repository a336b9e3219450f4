package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

import com.squareup.moshi.JsonClass

/**
 * This Json Object represents a citation content
 *
 * @property citations The citations
 */
@JsonClass(generateAdapter = true)
data class CitationContent(
    val citations: List<Citation> = emptyList()
)
