package com.salesforce.android.smi.core.events

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent

/** What the core hands on from the server's event stream. */
sealed class CoreEvent {
    sealed class ConversationEvent : CoreEvent() {
        abstract val entry: ConversationEntry

        /** A transcript entry (a message or a participant change), already stored. */
        data class Entry(override val entry: ConversationEntry) : ConversationEvent()

        /** The local user typing, as sent to the server. */
        data class TypingIndicator(override val entry: ConversationEntry) : ConversationEvent()

        /** The other side types (typing started, typing, typing stopped) or works on an answer. */
        data class ProgressIndicator(override val entry: ConversationEntry) : ConversationEvent()
    }

    /** The event stream opened, is connecting, pinged or closed. */
    data class Connection(val event: ServerSentEvent.Connection) : CoreEvent()

    data class Error(val message: String, val exception: Exception) : CoreEvent()
}
