/*
 * Persists the message part of a conversation entry: its message type, format type, optional text,
 * optional reply target, optional reason and an identifier, keyed to the entry by entryId with
 * cascading deletes and updates.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * The unique pair blocks a second row with the same entryId and inReplyToMessageId, such as two
 * rows for e1 replying to m1. SQLite treats nulls as distinct, so rows with a null reply target
 * never collide.
 */
@Entity(
    indices = [Index(value = ["entryId", "inReplyToMessageId"], unique = true)],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("entryId"),
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
@TypeConverters(FormatTypeConverter::class)
internal class DatabaseMessage(
    val entryId: String,
    val messageType: Message.ConversationEntryMessageType,
    val formatType: MessageFormat.FormatType,
    val text: String?,
    val inReplyToMessageId: String?,
    val messageReason: MessageReason?,
    val identifier: String // This is the Message Identifier
)
