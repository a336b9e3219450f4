/*
 * A Room database view that, for each conversation and participant subject, keeps only the latest
 * ParticipantChanged entry and returns it only if that entry's operation is Add. Rows come back
 * oldest first by transcriptedTimestamp.
 */
package com.salesforce.android.smi.database.room.model.views

import androidx.room.DatabaseView
import java.util.UUID

/**
 * Participants whose most recent ParticipantChanged entry, per conversation and subject,
 * is an "Add" operation.
 */
@DatabaseView(
    value = """
       SELECT conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp FROM DatabaseEntriesParticipantCrossRef

        INNER JOIN(SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)
            ON unitId = parentUnitId

            INNER JOIN(SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)
            ON entryId = parentEntryId AND entryType = 'ParticipantChanged'

        GROUP BY conversationId, subject
        HAVING operation = 'Add'
        ORDER BY transcriptedTimestamp ASC
    """
)
/**
 * Only subject, entryId and conversationId are mapped from the view's rows. The operation and
 * transcriptedTimestamp columns serve only the view's filtering and sorting.
 */
data class DatabaseActiveParticipant(
    val subject: String,
    val entryId: String,
    val conversationId: UUID,
) {
    /**
     * Mixes the same three properties that the data class equals compares, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        return 31 * (31 * conversationId.hashCode() + subject.hashCode()) + entryId.hashCode()
    }

    override fun toString(): String {
        return "DatabaseActiveParticipant(conversationId=$conversationId, subject=$subject, entryId=$entryId)"
    }
}
