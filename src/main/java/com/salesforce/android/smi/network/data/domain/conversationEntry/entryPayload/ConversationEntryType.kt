package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

/** The kind of a conversation entry; on the wire it is the "entryType" of its payload. */
enum class ConversationEntryType {
    Message,
    ParticipantChanged,
    RoutingResult,
    RoutingWorkResult,
    StreamingToken,
    TypingIndicator,
    TypingStartedIndicator,
    TypingStoppedIndicator,
    ProgressIndicator,
    DeliveryAcknowledgement,
    ReadAcknowledgement,
    UnknownEntry,
}
