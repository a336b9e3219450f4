package com.salesforce.android.smi.database.room.model

import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated

/**
 * Entry joined with its sender and optional payloads; entries holds its participant changes.
 */
internal data class DatabaseConversationEntryWithRelated(
    val conversationEntry: DatabaseConversationEntry,

    val sender: DatabaseParticipant,

    val abstractMessage: DatabaseMessageWithRelated?,

    val entries: List<DatabaseEntriesWithRelated>?,

    val _reply: DatabaseMessageWithRelated?,

    val reply: DatabaseMessageWithRelated?,

    val routingResult: DatabaseRoutingResult?,

    val routingWorkResult: DatabaseRoutingWorkResult?,

    val relatedStreamingTokens: List<DatabaseStreamingToken>?,

    val unknownEntry: DatabaseUnknownEntry?
)
