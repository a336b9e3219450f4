/*
 * Persists DatabaseRecordResult rows, each matched by parentEntryId, using insert and update
 * statements prepared once in init and run by the suspend methods inside a write transaction on
 * the stored database. The two bind functions share the same column encoding, so a change to one
 * column's mapping has to be made in both.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import kotlin.reflect.KClass

@Suppress(
    "ktlint:standard:backing-property-naming",
    "ktlint:standard:class-naming",
    "ktlint:standard:multiline-if-else",
    "ktlint:standard:no-semi",
    "ktlint:standard:property-naming",
)
internal class FormRecordResultDao_Impl(
    __db: RoomDatabase,
) : FormRecordResultDao() {
    private val __db: RoomDatabase

    val __insertAdapterOfDatabaseRecordResult: EntityInsertAdapter<DatabaseRecordResult>

    private val __deleteAdapterOfDatabaseRecordResult: EntityDeleteOrUpdateAdapter<DatabaseRecordResult>

    private val __updateAdapterOfDatabaseRecordResult: EntityDeleteOrUpdateAdapter<DatabaseRecordResult>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseRecordResult = object : EntityInsertAdapter<DatabaseRecordResult>() {
            // Four columns map to four placeholders in order; a conflicting row is dropped without
            // an error and reported as id -1.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseRecordResult` (`parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseRecordResult) {
                statement.bindText(1, entity.parentEntryId)
                statement.bindText(2, entity.recordReferenceId)
                // SQLite has no boolean type, so isCreated is stored as an integer: true becomes 1
                // and false becomes 0.
                val _tmp: Int = if (entity.isCreated) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                // resultMessage is nullable; null is written as SQL NULL, and any other value as
                // text.
                val _tmpRecordLabel: String? = entity.resultMessage
                if (_tmpRecordLabel == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpRecordLabel)
                }
            }
        }
        this.__deleteAdapterOfDatabaseRecordResult = object : EntityDeleteOrUpdateAdapter<DatabaseRecordResult>() {
            protected override fun createQuery(): String = "DELETE FROM `DatabaseRecordResult` WHERE `parentEntryId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseRecordResult) {
                statement.bindText(1, entity.parentEntryId)
            }
        }
        this.__updateAdapterOfDatabaseRecordResult = object : EntityDeleteOrUpdateAdapter<DatabaseRecordResult>() {
            // The key column is rewritten with the value it is matched on, so the row keeps its
            // parentEntryId. OR ABORT throws on a constraint failure, and the exception rolls back
            // the surrounding transaction.
            protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseRecordResult` SET `parentEntryId` = ?,`recordReferenceId` = ?,`isCreated` = ?,`resultMessage` = ? WHERE `parentEntryId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseRecordResult) {
                statement.bindText(1, entity.parentEntryId)
                statement.bindText(2, entity.recordReferenceId)
                val _tmp: Int = if (entity.isCreated) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                val _tmpRecordLabel: String? = entity.resultMessage
                if (_tmpRecordLabel == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpRecordLabel)
                }
                // The fifth placeholder is the WHERE value, so update only reaches a row already
                // stored under this parentEntryId.
                statement.bindText(5, entity.parentEntryId)
            }
        }
    }

    /**
     * Empty input gives an empty list; otherwise ids come back in input order, with -1 for each
     * ignored row.
     */
    public override suspend fun insertAll(dataList: List<DatabaseRecordResult>): List<Long> {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseRecordResult.insertAndReturnIdsList(_connection, dataList)
        }
    }

    public override suspend fun insert(data: DatabaseRecordResult): Long {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseRecordResult.insertAndReturnId(_connection, data)
        }
    }

    /**
     * The count of changed rows from handle is dropped, so callers cannot tell whether any row
     * matched.
     */
    public override suspend fun update(data: DatabaseRecordResult) {
        return performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfDatabaseRecordResult.handle(_connection, data)
        }
    }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature")

    public companion object {
      /**
       * No converter classes are required; the boolean and nullable-text handling is done inline
       * in the bind functions.
       */
      fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
