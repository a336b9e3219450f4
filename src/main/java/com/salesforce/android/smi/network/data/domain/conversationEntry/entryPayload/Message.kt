package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.squareup.moshi.JsonClass

/**
 * A message and its [content]. [reply] is the message this one answers, when it is known locally;
 * it is never serialized.
 */
sealed class Message {
    abstract val id: String
    abstract val inReplyToMessageId: String?
    abstract val content: MessageFormat
    abstract val reply: Message?
    abstract val channelAddressIdentifier: String?
    abstract val routingAttributes: Map<String, Any>?
    abstract val language: String?
    abstract val messageType: ConversationEntryMessageType
    var isNewMessagingSession: Boolean? = null

    @JsonClass(generateAdapter = true)
    data class StaticContentMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: StaticContentFormat,
        override val reply: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any>? = null,
        override val language: String? = null,
    ) : Message() {
        override val messageType get() = ConversationEntryMessageType.StaticContentMessage
    }

    @JsonClass(generateAdapter = true)
    data class ChoicesMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: ChoicesFormat,
        override val reply: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any>? = null,
        override val language: String? = null,
    ) : Message() {
        override val messageType get() = ConversationEntryMessageType.ChoicesMessage
    }

    @JsonClass(generateAdapter = true)
    data class ChoicesResponseMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: ChoicesResponseFormat,
        override val reply: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any>? = null,
        override val language: String? = null,
    ) : Message() {
        override val messageType get() = ConversationEntryMessageType.ChoicesResponseMessage
    }

    @JsonClass(generateAdapter = true)
    data class FormMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: FormFormat,
        override val reply: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any>? = null,
        override val language: String? = null,
    ) : Message() {
        override val messageType get() = ConversationEntryMessageType.FormMessage
    }

    @JsonClass(generateAdapter = true)
    data class FormResponseMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: FormResponseFormat,
        override val reply: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any>? = null,
        override val language: String? = null,
    ) : Message() {
        override val messageType get() = ConversationEntryMessageType.FormResponseMessage
    }

    /** The message kinds; on the wire this is a message's "messageType". */
    enum class ConversationEntryMessageType {
        StaticContentMessage,
        ChoicesMessage,
        ChoicesResponseMessage,
        FormMessage,
        FormResponseMessage,
        StreamingToken,
    }
}
