package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

import com.squareup.moshi.JsonClass

/**
 * This Json Object represents a citation claim on the response
 *
 * @property claimStartOffset The start offset of the claim
 * @property claimEndOffset The end offset of the claim
 */
@JsonClass(generateAdapter = true)
data class CitationClaim(
    val claimStartOffset: Int,
    val claimEndOffset: Int,
)
