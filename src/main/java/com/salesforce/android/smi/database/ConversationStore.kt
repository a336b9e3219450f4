/*
 * Declares reading, saving and updating of conversations by their UUID key. The updates cover the
 * inbound and outbound watermarks and the last-activity timestamp.
 */
package com.salesforce.android.smi.database

import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.UUID

/**
 * Keeps the conversations, with their participants, pre-chat fields and watermarks.
 */
internal interface ConversationStore {
    suspend fun read(key: UUID): Conversation?

    suspend fun readInboundHighWatermark(key: UUID): Long?

    suspend fun readList(limit: Int, offset: UUID): List<Conversation>

    /**
     * This overload returns the saved conversation's key; the next one takes a uuid with
     * participants, an optional dorveNo list and optional terms, and returns a Conversation.
     */
    suspend fun save(conversation: Conversation): UUID

    suspend fun save(uuid: UUID, participants: List<CoreParticipant>, dorveNoData: List<PreChatField>?, termsAndConditions: TermsAndConditions?): Conversation

    /**
     * Inbound and outbound watermark updates take the same arguments: conversation key, a
     * transcript identifier and a suspend callback. Both return an Int.
     */
    suspend fun updateInboundWatermark(conversationKey: UUID, transcriptIdentifier: String, callback: suspend () -> Unit): Int

    suspend fun updateLastActivityTimestamp(conversationKey: UUID, entry: CoreConversationEntry): Int

    suspend fun updateOutboundWatermark(conversationKey: UUID, transcriptIdentifier: String, callback: suspend () -> Unit): Int
}
