package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

/**
 * Common properties of streaming tokens.
 */
public interface AbstractStreamingToken {
    /**
     * Represents the type of this token.
     */
    public val tokenType: StreamingTokenType

    /**
     * Represents the order of the tokens.
     */
    public val sequenceNumber: Int

    /**
     * Timestamp of this token.
     */
    public val timestamp: Long
}
