/*
 * Stores cited reference rows through Room and maps each DatabaseCitedReference onto five columns:
 * parentId, the reference type stored as text, url, and the nullable recordId and label. Insert
 * and update adapters are built once in init. The suspend methods run inside a write transaction,
 * with single-item insert and update handed to CitedReferenceWriter (0 or 1) and insertAll to
 * DaoBatchAction. The update statement finds rows by parentId, since this table has no separate id
 * column.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.citations.CitedReferenceWriter
import app.db.actions.DaoBatchAction
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR")
internal class CitedReferenceDao_Impl(
    db: RoomDatabase,
) : CitedReferenceDao() {
    val __db: RoomDatabase

    val __insertAdapterOfDatabaseCitedReference: EntityInsertAdapter<DatabaseCitedReference>

    val __updateAdapterOfDatabaseCitedReference: EntityDeleteOrUpdateAdapter<DatabaseCitedReference>
    init {
        this.__db = db
        this.__insertAdapterOfDatabaseCitedReference = object : EntityInsertAdapter<DatabaseCitedReference>() {
            // OR IGNORE drops a row that breaks a constraint instead of overwriting the existing
            // one.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseCitedReference` (`parentId`,`citedReferenceType`,`url`,`recordId`,`label`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedReference) {
                statement.bindLong(1, entity.parentId)
                val _tmp: CitedReferenceType = entity.citedReferenceType
                // Every column after parentId is bound inside the type's branch. Link is the only
                // branch, so a new CitedReferenceType needs its own branch that binds parameters 2
                // to 5, and parameter 6 in the update adapter as well.
                when (_tmp) {
                    CitedReferenceType.Link -> {
                        // The type is stored as the text "Link" rather than an ordinal, so
                        // reordering the enum does not change stored values.
                        statement.bindText(2, "Link")
                        statement.bindText(3, entity.url)
                        val _tmpRecordId: String? = entity.recordId
                        // A null recordId becomes SQL NULL, while url is passed to bindText
                        // directly and has no null branch.
                        if (_tmpRecordId == null) {
                            statement.bindNull(4)
                        } else {
                            statement.bindText(4, _tmpRecordId)
                        }
                        val _tmpLabel: String? = entity.label
                        if (_tmpLabel == null) {
                            statement.bindNull(5)
                        } else {
                            statement.bindText(5, _tmpLabel)
                        }
                    }
                }
            }
        }
        object : EntityDeleteOrUpdateAdapter<DatabaseCitedReference>() {
            protected override fun createQuery(): String = "DELETE FROM `DatabaseCitedReference` WHERE `parentId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedReference) {
                statement.bindLong(1, entity.parentId)
            }
        }
        this.__updateAdapterOfDatabaseCitedReference = object : EntityDeleteOrUpdateAdapter<DatabaseCitedReference>() {
            // WHERE parentId = ? changes every row that shares that parentId. Because SET writes
            // the same parentId back, the key never moves. With OR ABORT, a constraint failure
            // stops the statement.
            protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseCitedReference` SET `parentId` = ?,`citedReferenceType` = ?,`url` = ?,`recordId` = ?,`label` = ? WHERE `parentId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedReference) {
                val _tmpParentId: Long = entity.parentId
                statement.bindLong(1, _tmpParentId)
                val _tmp: CitedReferenceType = entity.citedReferenceType
                when (_tmp) {
                    CitedReferenceType.Link -> {
                        statement.bindText(2, "Link")
                        statement.bindText(3, entity.url)
                        val _tmpRecordId: String? = entity.recordId
                        if (_tmpRecordId == null) {
                            statement.bindNull(4)
                        } else {
                            statement.bindText(4, _tmpRecordId)
                        }
                        val _tmpLabel: String? = entity.label
                        if (_tmpLabel == null) {
                            statement.bindNull(5)
                        } else {
                            statement.bindText(5, _tmpLabel)
                        }
                        // The WHERE key is bound last, inside the Link branch, using the same
                        // parentId already bound as parameter 1.
                        statement.bindLong(6, _tmpParentId)
                    }
                }
            }
        }
    }

    /**
     * The whole list is written in one transaction, so a failure partway through rolls back every
     * item. The result is cast to List<Long> without a check.
     */
    public override suspend fun insertAll(items: List<DatabaseCitedReference>): List<Long> {
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = DaoBatchAction(11, this, items),
        ) as List<Long>
    }
    /**
     * The cast assumes the writer block returns a Long; any other result throws
     * ClassCastException.
     */
    public override suspend fun insert(item: DatabaseCitedReference): Long {
        return performSuspending<Any?>(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = CitedReferenceWriter(this, item, 0),
        ) as Long
    }

    /**
     * Uses the same writer class as insert, built with 1 instead of 0, and discards its result.
     */
    public override suspend fun update(item: DatabaseCitedReference) {
        performSuspending<Any?>(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = CitedReferenceWriter(this, item, 1),
        )
    }

    companion object {
      /**
       * The list is empty because the adapters map the enum to text by hand rather than through a
       * TypeConverter.
       */
      fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
