package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.progressIndicators.ProgressIndicator
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.squareup.moshi.JsonClass

/** The content of a conversation entry, one subtype for each [ConversationEntryType]. */
sealed class EntryPayload {
    abstract val id: String
    abstract val entryType: ConversationEntryType

    data class MessagePayload(
        override val id: String,
        val abstractMessage: Message,
        val messageReason: MessageReason? = null,
    ) : EntryPayload() {
        override val entryType get() = ConversationEntryType.Message
        val content: MessageFormat get() = abstractMessage.content
    }

    @JsonClass(generateAdapter = true)
    data class ParticipantChangedPayload(
        override val id: String,
        var entries: List<ParticipantChangedEntry>,
    ) : EntryPayload() {
        override var entryType = ConversationEntryType.ParticipantChanged
    }

    data class RoutingResultPayload(
        override val id: String,
        val recordId: String? = null,
        val failureType: RoutingFailureType = RoutingFailureType.None,
        val routingType: RoutingType = RoutingType.Initial,
        val failureReason: String? = null,
        val estimatedWaitTime: EstimatedWaitTime? = null,
    ) : EntryPayload() {
        override val entryType get() = ConversationEntryType.RoutingResult
        /** Whether a wait time was asked for and came with the result. */
        val isEwtAvailable: Boolean
            get() = estimatedWaitTime?.let { it.isEWTRequested == true && it.estimatedWaitTimeInSeconds != null } == true
    }

    data class RoutingWorkResultPayload(
        override val id: String,
        val workType: RoutingWorkType,
    ) : EntryPayload() {
        override val entryType get() = ConversationEntryType.RoutingWorkResult
    }

    data class StreamingTokenPayload(
        override val id: String,
        val streamingToken: StreamingToken,
    ) : EntryPayload() {
        override val entryType get() = ConversationEntryType.StreamingToken
    }

    data class TypingIndicatorPayload(
        override val id: String,
        val timestamp: Long,
    ) : EntryPayload() {
        override val entryType get() = ConversationEntryType.TypingIndicator
    }

    data class TypingStartedIndicatorPayload(
        override val id: String,
        val timestamp: Long,
    ) : EntryPayload() {
        override val entryType get() = ConversationEntryType.TypingStartedIndicator
    }

    @JsonClass(generateAdapter = true)
    data class TypingStoppedIndicatorPayload(
        override val id: String,
        val timestamp: Long,
    ) : EntryPayload() {
        override var entryType = ConversationEntryType.TypingStoppedIndicator
    }

    @JsonClass(generateAdapter = true)
    data class ProgressIndicatorPayload(
        override val id: String,
        val progressIndicator: ProgressIndicator,
    ) : EntryPayload() {
        override val entryType get() = ConversationEntryType.ProgressIndicator
    }

    @JsonClass(generateAdapter = true)
    data class AcknowledgeDeliveryPayload(
        override val id: String,
        val acknowledgedConversationEntryIdentifier: String,
        val acknowledgementTimestamp: Long,
    ) : EntryPayload() {
        override var entryType = ConversationEntryType.DeliveryAcknowledgement
    }

    @JsonClass(generateAdapter = true)
    data class AcknowledgeReadPayload(
        override val id: String,
        val acknowledgedConversationEntryIdentifier: String,
        val acknowledgementTimestamp: Long,
    ) : EntryPayload() {
        override var entryType = ConversationEntryType.ReadAcknowledgement
    }

    @JsonClass(generateAdapter = true)
    data class UnknownEntryPayload(override val id: String) : EntryPayload() {
        override val entryType get() = ConversationEntryType.UnknownEntry
    }
}
