/*
 * Writes a conversation entry as a new row with INSERT OR IGNORE, so a row whose key conflicts
 * with an existing one is silently skipped and the stored row is left as it was. bind fills the
 * eleven placeholders in the same order as the column list of the statement, converting each
 * Kotlin field to a SQLite type. The dao reference is used only to turn the entry type into its
 * stored string.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError

internal class ConversationEntryInsertIgnoreAdapter(
    private val `dao`: ConversationEntryDao_Impl,
) : EntityInsertAdapter<DatabaseConversationEntry>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        // The UUID is stored as a blob through Room's converter, so reads must convert the bytes
        // back the same way.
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
        // Status is stored as its enum ordinal, so reordering or inserting constants in
        // ConversationEntryStatus would change the meaning of rows already stored.
        val _tmp: Int = entity.status.ordinal
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.entryId)
        // The boolean is stored as 1 for true and 0 for false.
        val _tmp_1: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        // The nullable error object is flattened into two columns: a null error and an error whose
        // message and code are both null each write two NULLs, so the two cases can't be told
        // apart when read back.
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
