package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

import com.squareup.moshi.JsonClass

/**
 * This class provides the properties of StreamingToken message type. It includes the below components. <br>
 *     - **StreamingTokenValidation**: It provides properties of StreamingTokenValidation, validating the StreamingTokens. <br>
 *     - **MessageStreamingToken**: It provides properties of MessageStreamingToken. <br>
 */
public sealed interface StreamingToken : AbstractStreamingToken {
    /**
     * Provided properties of [StreamingTokenValidation]. It includes the below properties. <br>
     *
     * @property tokenType It represents StreamingTokenValidation type
     * @param sequenceNumber Represents the order of the tokens.
     * @param timestamp Timestamp of this token.
     * @param targetMessageIdentifier Represents the identifier of the message which needs to be validated
     * @param result It represents the validation result of the message.
     */
    @JsonClass(generateAdapter = true)
    public data class StreamingTokenValidation(
        override val sequenceNumber: Int,
        override val timestamp: Long,
        val targetMessageIdentifier: String,
        val result: StreamingTokenValidationResult
    ) : StreamingToken {
        /**
         * Set in the body rather than passed to the constructor, so every validation token reports
         * StreamingTokenValidation whatever its fields hold. Callers can branch on tokenType
         * instead of checking the class.
         */
        override val tokenType: StreamingTokenType = StreamingTokenType.StreamingTokenValidation
    }

    /**
     * Provided properties of [MessageStreamingToken]. It includes the below properties. <br>
     *
     * @property tokenType It represents MessageStreamingToken type
     * @param sequenceNumber Represents the order of the tokens.
     * @param timestamp Timestamp of this token.
     * @param targetMessageIdentifier Represents the identifier of the message this token belongs to
     * @param token It represents the StreamingTokenMessageFormat
     */
    @JsonClass(generateAdapter = true)
    public data class MessageStreamingToken(
        override val sequenceNumber: Int,
        override val timestamp: Long,
        val targetMessageIdentifier: String,
        val token: StreamingTokenMessageFormat
    ) : StreamingToken {
        /**
         * Fixed to MessageStreamingToken in the same way. The two types share
         * targetMessageIdentifier, so a validation token and a message token can refer to the same
         * message.
         */
        override val tokenType: StreamingTokenType = StreamingTokenType.MessageStreamingToken
    }
}
