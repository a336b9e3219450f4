/*
 * Read model that gathers a conversation with its participants, dorveNoFields, watermark entries,
 * active participants, latest activity, client menu entries and unread messages. It has no Room
 * annotations, so it has no table of its own.
 */
package com.salesforce.android.smi.database.room.model

import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField
import com.salesforce.android.smi.database.room.model.views.DatabaseUnreadMessageConversationEntries
internal data class DatabaseConversationWithRelated(
    val conversation: DatabaseConversation,

    val participants: List<DatabaseParticipant>,

    val dorveNoFields: List<DatabaseDorveNoField>,

    val inboundHighWatermarkEntry: DatabaseConversationEntryWithRelated?,

    val outboundHighWatermarkEntry: DatabaseConversationEntryWithRelated?,

    val activeParticipants: List<DatabaseParticipantWithRelated>,

    val lastActivity: DatabaseConversationEntryWithRelated?,

    val clientMenuEntries: List<DatabaseConversationEntryWithRelated>,

    val unreadMessages: List<DatabaseUnreadMessageConversationEntries>
)
