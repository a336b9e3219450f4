package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.squareup.moshi.JsonClass

/**
 * `StreamingTokenMessageFormat` is the message format carried by a streaming token.
 */
public sealed interface StreamingTokenMessageFormat {
    /**
     * `FormatType` represents the type of format.
     */
    public val formatType: MessageFormat.FormatType

    /**
     * `StreamingTextFormat` is for supplying text type message format [StaticContentFormat.TextFormat]
     */
    @JsonClass(generateAdapter = true)
    public class StreamingTextFormat(text: String) : StaticContentFormat.TextFormat(text), StreamingTokenMessageFormat
}
