package com.salesforce.android.smi.database.room.model.views

import androidx.room.DatabaseView
import java.util.UUID

/**
 * The message entries of remote participants newer than the conversation's inbound high-watermark.
 */
@DatabaseView(
    value = """SELECT ce.conversationId, ce.entryId FROM DatabaseConversationEntry as ce
            INNER JOIN DatabaseConversationEntryParticipantCrossRef as cep ON cep.entryId = ce.entryId
            INNER JOIN DatabaseParticipant as p ON p.subject = cep.subject AND p.isLocal = 0 AND p.role != "System"
            INNER JOIN DatabaseConversation as c ON c.identifier =  ce.conversationId

        WHERE ce.entryType = "Message" AND ce.transcriptedTimestamp > COALESCE(
            (SELECT transcriptedTimestamp FROM DatabaseConversationEntry as cew WHERE cew.identifier = c.inboundHighWatermarkEntryId),-1)"""
)
data class DatabaseUnreadMessageConversationEntries(
    val conversationId: UUID,
    val entryId: String,
)
