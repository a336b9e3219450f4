package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

import com.squareup.moshi.JsonClass

/**
 * A citation on the response.
 *
 * @property citedReference The cited reference of the citation
 * @property citedDetails The cited details
 */
@JsonClass(generateAdapter = true)
data class Citation(
    val citedReference: CitedReference,
    val citedDetails: CitedDetails? = null
)
