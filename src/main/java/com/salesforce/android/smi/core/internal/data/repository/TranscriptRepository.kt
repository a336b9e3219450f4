package com.salesforce.android.smi.core.internal.data.repository

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.remote.internal.api.rest.RestService
import java.io.InputStream
import java.util.UUID

/** Fetches a conversation's transcript document from the service. */
internal class TranscriptRepository(private val restService: RestService) {
    /** The transcript of [conversationId] (a PDF document) as a stream, or the service's error. */
    suspend fun retrieveTranscript(conversationId: UUID): Result<InputStream> =
        restService.fetchTranscript(conversationId)
}
