/*
 * Writes DatabaseFormResponse rows with Room, turning the FormResultType enum into text through
 * the private resultTypeName helper so the column holds a string. Each suspend method runs its
 * adapter inside a write transaction on the database passed to the constructor. Insert skips
 * conflicting rows, and update rewrites the row matched by parentEntryId.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult.FormResultType
import kotlin.reflect.KClass

@Suppress(
    "ktlint:standard:backing-property-naming",
    "ktlint:standard:class-naming",
    "ktlint:standard:multiline-if-else",
    "ktlint:standard:no-semi",
    "ktlint:standard:property-naming",
)
internal class FormResponseDao_Impl(
    __db: RoomDatabase,
) : FormResponseDao() {
    private val __db: RoomDatabase

    val __insertAdapterOfDatabaseFormResponse: EntityInsertAdapter<DatabaseFormResponse>

    private val __deleteAdapterOfDatabaseFormResponse: EntityDeleteOrUpdateAdapter<DatabaseFormResponse>

    private val __updateAdapterOfDatabaseFormResponse: EntityDeleteOrUpdateAdapter<DatabaseFormResponse>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseFormResponse = object : EntityInsertAdapter<DatabaseFormResponse>() {
            // Conflicting inserts are ignored rather than thrown, and the affected id comes back
            // as -1.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseFormResponse` (`parentEntryId`,`resultType`,`formTitle`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormResponse) {
                statement.bindText(1, entity.parentEntryId)
                // resultType is never null here and is stored as text; for example,
                // FormErrorResult is written as "FormErrorResult".
                statement.bindText(2, resultTypeName(entity.resultType))
                // formTitle may be null and is then stored as SQL NULL, so readers of this column
                // must allow a missing title.
                val _tmpFormTitle: String? = entity.formTitle
                if (_tmpFormTitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpFormTitle)
                }
            }
        }
        this.__deleteAdapterOfDatabaseFormResponse = object : EntityDeleteOrUpdateAdapter<DatabaseFormResponse>() {
            protected override fun createQuery(): String = "DELETE FROM `DatabaseFormResponse` WHERE `parentEntryId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormResponse) {
                statement.bindText(1, entity.parentEntryId)
            }
        }
        this.__updateAdapterOfDatabaseFormResponse = object : EntityDeleteOrUpdateAdapter<DatabaseFormResponse>() {
            // The parentEntryId in SET equals the one in WHERE, so the key cannot change. With no
            // matching row nothing is written, and a constraint failure throws and rolls back the
            // transaction.
            protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseFormResponse` SET `parentEntryId` = ?,`resultType` = ?,`formTitle` = ? WHERE `parentEntryId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormResponse) {
                statement.bindText(1, entity.parentEntryId)
                statement.bindText(2, resultTypeName(entity.resultType))
                val _tmpFormTitle: String? = entity.formTitle
                if (_tmpFormTitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpFormTitle)
                }
                // Binds the WHERE clause's parentEntryId, the last of the four placeholders.
                statement.bindText(4, entity.parentEntryId)
            }
        }
    }

    /**
     * Runs all inserts in one transaction and returns one id per element in input order, using -1
     * for conflicts; an empty list returns an empty list.
     */
    public override suspend fun insertAll(dataList: List<DatabaseFormResponse>): List<Long> {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseFormResponse.insertAndReturnIdsList(_connection, dataList)
        }
    }

    public override suspend fun insert(data: DatabaseFormResponse): Long {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseFormResponse.insertAndReturnId(_connection, data)
        }
    }

    /**
     * The result of handle is discarded, so an update of a missing row returns normally.
     */
    public override suspend fun update(data: DatabaseFormResponse) {
        return performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfDatabaseFormResponse.handle(_connection, data)
        }
    }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature")
    public companion object {
      fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Maps each FormResultType constant to a string equal to its own name. The when has no
         * else branch, so adding a constant to the enum stops compilation until a string is
         * assigned here.
         */
        private fun resultTypeName(_value: FormResultType): String {
            val _result: String = when (_value) {
                FormResultType.FormRecordsResult -> "FormRecordsResult"
                FormResultType.FormErrorResult -> "FormErrorResult"
                FormResultType.FormInputsResponse -> "FormInputsResponse"
            }
            return _result
        }
    }
}
