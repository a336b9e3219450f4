/*
 * Room entity for one conversation entry, keyed by entryId and owned by a conversation through
 * conversationId. Deleting or re-keying the conversation cascades to its entries. The error
 * columns are embedded with an error_ prefix, and Room yields a null error when both are null.
 */
package com.salesforce.android.smi.database.room.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import java.util.UUID

/**
 * SQLite treats NULLs as distinct in unique indexes. So several entries of one conversation may
 * have a null transcriptedTimestamp, but two equal non-null timestamps fail on insert. Identifier
 * must be unique across all entries, separately from the entryId key.
 */
@Entity(
    indices = [
        Index(value = ["conversationId", "transcriptedTimestamp"], unique = true),
        // The pair of conversationId and identifier should be unique
        Index(value = ["conversationId", "identifier"], unique = true),
        // Unique against all conversations
        Index(value = ["identifier"], unique = true)
    ],

    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversation::class,
            parentColumns = ["identifier"],
            childColumns = ["conversationId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * The status column is read and written through ConversationEntryStatusConverter.
 */
@TypeConverters(value = [ConversationEntryStatusConverter::class])
internal data class DatabaseConversationEntry(
    val senderDisplayName: String,

    val conversationId: UUID,

    val identifier: String,

    val entryType: ConversationEntryType,

    val transcriptedTimestamp: Long?,

    val timestamp: Long,

    val status: ConversationEntryStatus,

    @Embedded(prefix = "error_")
    val error: DatabaseNetworkError?,

    @PrimaryKey
    val entryId: String,

    val isDirty: Boolean
)
