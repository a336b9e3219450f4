/*
 * Rewrites every column of an existing conversation entry row, finding it by entryId. bind fills
 * the eleven SET placeholders in column order and then binds entryId again for the WHERE clause,
 * so the new key and the match key come from the same field. With OR ABORT, a constraint conflict
 * aborts this statement. The dao reference only converts the entry type to its stored string.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError

/**
 * Performs an update on the existing record for the same Entry Id.
 */
internal class ConversationEntryUpdateAdapter(
    private val `dao`: ConversationEntryDao_Impl,
) : EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseConversationEntry` SET `senderDisplayName` = ?,`conversationId` = ?,`identifier` = ?,`entryType` = ?,`transcriptedTimestamp` = ?,`timestamp` = ?,`status` = ?,`entryId` = ?,`isDirty` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `entryId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        // entryId is read once and bound at 8 and 12, so the SET can never move the row to a
        // different key.
        val _tmpentryId: String = entity.entryId
        statement.bindText(1, entity.senderDisplayName)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        statement.bindText(4, ConversationEntryDao_Impl.conversationEntryTypeToString(dao, entity.entryType))
        val _tmpTranscriptedTimestamp: Long? = entity.transcriptedTimestamp
        if (_tmpTranscriptedTimestamp == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpTranscriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        // The ordinal goes into the status column, which readEntry turns back into an enum by
        // index.
        val _tmp: Int = entity.status.ordinal
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, _tmpentryId)
        val _tmp_1: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        // A null error writes NULL to both error columns, which clears any error stored earlier
        // for this entry.
        val _tmppayLoadError: DatabaseNetworkError? = entity.error
        if (_tmppayLoadError != null) {
            val _tmp_2: String? = _tmppayLoadError.errorMessage
            if (_tmp_2 == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmp_2)
            }
            val _tmp_3: Int? = _tmppayLoadError.errorCode
            if (_tmp_3 == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, _tmp_3.toLong())
            }
        } else {
            statement.bindNull(10)
            statement.bindNull(11)
        }
        // Index 12 is the WHERE placeholder; if no row has this entryId, no row changes.
        statement.bindText(12, _tmpentryId)
    }
}
