/*
 * Models what a server-sent event stream can yield: a conversation entry tagged with an event id,
 * an error with an optional id and cause, and connection-state markers. Because the class is
 * sealed, every subtype is declared here, so a `when` over it can be exhaustive.
 */
package com.salesforce.android.smi.network.internal.api.sse

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry

public sealed class ServerSentEvent {
    public class ConversationEntryEvent(
        public val eventId: String,
        conversationEntry: CoreConversationEntry
    ) : ServerSentEvent() {
        /**
         * The constructor takes a CoreConversationEntry, but the value is exposed as
         * ConversationEntry. Equality, hashing and text all read this field.
         */
        public val conversationEntry: ConversationEntry = conversationEntry

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConversationEntryEvent) return false
            if (eventId != other.eventId) return false
            if (conversationEntry != other.conversationEntry) return false
            return true
        }

        /**
         * Mixes both fields using the multiply-by-31 scheme, so events that are equal by equals
         * share a hash.
         */
        public override fun hashCode(): Int {
            var result = eventId.hashCode()
            result = 31 * result + conversationEntry.hashCode()
            return result
        }

        public override fun toString(): String {
            return "ConversationEntryEvent(eventId=$eventId, conversationEntry=$conversationEntry)"
        }
    }

    public class Error(public val errorId: String?, public val cause: Throwable?) : ServerSentEvent()

    public sealed class Connection : ServerSentEvent() {
        /**
         * These are singleton objects, so each state has one instance and is matched by identity.
         */
        public object Open : Connection()
        public object Connecting : Connection()
        public object Ping : Connection()
        public object Closed : Connection()
    }
}
