/*
 * Writes a conversation entry with INSERT OR REPLACE: when a row with a conflicting key exists,
 * SQLite deletes it and inserts this one, so every column takes the new values. bind fills the
 * eleven placeholders in the order of the column list, and the dao reference is used only to turn
 * the entry type into text.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError

internal class ConversationEntryInsertReplaceAdapter(
    private val `dao`: ConversationEntryDao_Impl,
) : EntityInsertAdapter<DatabaseConversationEntry>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        // The entry type is stored as the string produced by the DAO's converter, and it is read
        // back through the matching string-to-type converter.
        statement.bindText(4, ConversationEntryDao_Impl.conversationEntryTypeToString(dao, entity.entryType))
        val _tmpTranscriptedTimestamp: Long? = entity.transcriptedTimestamp
        if (_tmpTranscriptedTimestamp == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpTranscriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        // Stored as the ordinal, so status 2 means the third constant of ConversationEntryStatus;
        // changing the enum's order would change stored meanings.
        val _tmp: Int = entity.status.ordinal
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.entryId)
        val _tmp_1: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        // A missing error writes NULL to both error columns, which replaces any error the old row
        // held.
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
    }
}
