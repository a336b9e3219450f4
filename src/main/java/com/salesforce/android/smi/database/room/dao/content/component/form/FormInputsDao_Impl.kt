/*
 * Stores DatabaseFormInputs rows through Room. The constructor builds one statement adapter per
 * operation, and each suspend method opens a write transaction on the shared database and passes
 * its connection to the matching adapter. On a constraint conflict, insert leaves the existing row
 * untouched, while update rewrites the row whose parentEntryId matches the entity.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import kotlin.reflect.KClass

@Suppress(
    "ktlint:standard:backing-property-naming",
    "ktlint:standard:class-naming",
    "ktlint:standard:multiline-if-else",
    "ktlint:standard:no-semi",
    "ktlint:standard:property-naming",
)
internal class FormInputsDao_Impl(
    __db: RoomDatabase,
) : FormInputsDao() {
    private val __db: RoomDatabase

    val __insertAdapterOfDatabaseFormInputs: EntityInsertAdapter<DatabaseFormInputs>

    private val __deleteAdapterOfDatabaseFormInputs: EntityDeleteOrUpdateAdapter<DatabaseFormInputs>

    private val __updateAdapterOfDatabaseFormInputs: EntityDeleteOrUpdateAdapter<DatabaseFormInputs>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseFormInputs = object : EntityInsertAdapter<DatabaseFormInputs>() {
            // OR IGNORE turns a constraint conflict into a skipped row rather than an exception,
            // and Room then reports -1 as that row's id.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseFormInputs` (`parentEntryId`,`formTitle`,`message`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormInputs) {
                // Placeholders are 1-based and follow the column list: parentEntryId, formTitle,
                // message. bindText takes non-null strings, so none of these columns is written as
                // NULL.
                statement.bindText(1, entity.parentEntryId)
                statement.bindText(2, entity.formTitle)
                statement.bindText(3, entity.message)
            }
        }
        this.__deleteAdapterOfDatabaseFormInputs = object : EntityDeleteOrUpdateAdapter<DatabaseFormInputs>() {
            protected override fun createQuery(): String = "DELETE FROM `DatabaseFormInputs` WHERE `parentEntryId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormInputs) {
                statement.bindText(1, entity.parentEntryId)
            }
        }
        this.__updateAdapterOfDatabaseFormInputs = object : EntityDeleteOrUpdateAdapter<DatabaseFormInputs>() {
            // SET and WHERE both take the entity's own parentEntryId, so update can change
            // formTitle and message but never the key. A key with no row changes nothing and
            // raises no error, while a constraint failure makes the statement throw.
            protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseFormInputs` SET `parentEntryId` = ?,`formTitle` = ?,`message` = ? WHERE `parentEntryId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormInputs) {
                statement.bindText(1, entity.parentEntryId)
                statement.bindText(2, entity.formTitle)
                statement.bindText(3, entity.message)
                statement.bindText(4, entity.parentEntryId)
            }
        }
    }

    /**
     * The whole list goes in one transaction, so a thrown error rolls back every row. The result
     * holds one id per input in order, for example [5, -1] when the second row conflicts.
     */
    public override suspend fun insertAll(dataList: List<DatabaseFormInputs>): List<Long> {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseFormInputs.insertAndReturnIdsList(_connection, dataList)
        }
    }

    public override suspend fun insert(data: DatabaseFormInputs): Long {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseFormInputs.insertAndReturnId(_connection, data)
        }
    }

    public override suspend fun update(data: DatabaseFormInputs) {
        return performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfDatabaseFormInputs.handle(_connection, data)
        }
    }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature")

    public companion object {
      fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
