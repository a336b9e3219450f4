package com.salesforce.android.smi.database.room.model

import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated

/**
 * Entry joined with its sender and optional payloads; entries holds this same type, so children
 * can nest.
 */
internal data class DatabaseConversationEntryWithRelated(
    val conversationEntry: DatabaseConversationEntry,

    val sender: DatabaseParticipant,

    val abstractMessage: DatabaseMessageWithRelated?,

    val entries: List<DatabaseConversationEntryWithRelated>?,

    val _reply: DatabaseMessageWithRelated?,

    val reply: DatabaseMessageWithRelated?,

    val routingResult: DatabaseRoutingResult?,

    val routingWorkResult: DatabaseRoutingWorkResult?,

    val relatedStreamingTokens: List<DatabaseChunk>?,

    val unknownEntry: DatabaseUnknownEntry?
)
