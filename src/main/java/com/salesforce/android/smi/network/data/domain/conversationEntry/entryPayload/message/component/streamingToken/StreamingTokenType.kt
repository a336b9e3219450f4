package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = false
)
/**
 * With no generated adapter, Moshi maps these by constant name, and index is not serialized.
 */
public enum class StreamingTokenType(public val index: Int) {
    /**
     * Represents the validation type of StreamingTokens
     */
    StreamingTokenValidation(0),

    /**
     * Represents the actual message/response type of the supplied message
     */
    MessageStreamingToken(1);
}
