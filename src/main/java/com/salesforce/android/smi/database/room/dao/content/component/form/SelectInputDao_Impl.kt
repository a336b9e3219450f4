/*
 * Saves DatabaseSelectInput rows through Room, matching each row by id together with
 * parentSectionId. The constructor prepares insert and update adapters whose bind functions encode
 * each column the same way: nullable values become SQL NULL, booleans become 1 or 0, and inputType
 * becomes text through inputTypeToString. Each suspend method runs one adapter inside a write
 * transaction on the stored database.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import kotlin.reflect.KClass

@Suppress(
    "ktlint:standard:backing-property-naming",
    "ktlint:standard:class-naming",
    "ktlint:standard:multiline-if-else",
    "ktlint:standard:no-semi",
    "ktlint:standard:property-naming",
)
internal class SelectInputDao_Impl(
    __db: RoomDatabase,
) : SelectInputDao() {
    private val __db: RoomDatabase

    val __insertAdapterOfDatabaseSelectInput: EntityInsertAdapter<DatabaseSelectInput>

    private val __deleteAdapterOfDatabaseSelectInput: EntityDeleteOrUpdateAdapter<DatabaseSelectInput>

    private val __updateAdapterOfDatabaseSelectInput: EntityDeleteOrUpdateAdapter<DatabaseSelectInput>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseSelectInput = object : EntityInsertAdapter<DatabaseSelectInput>() {
            // Eight columns fill eight placeholders in order; an insert that hits a constraint
            // conflict is skipped and reported as id -1.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseSelectInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType`) VALUES (?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseSelectInput) {
                // parentSectionId is a non-null Long bound as an integer, and together with id it
                // forms the pair that update matches on.
                statement.bindLong(1, entity.parentSectionId)
                statement.bindText(2, entity.id)
                statement.bindText(3, entity.label)
                val _tmpHintText: String? = entity.hintText
                if (_tmpHintText == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpHintText)
                }
                // required is a nullable Boolean, so it has three stored states: true gives 1,
                // false gives 0, and null gives SQL NULL, which keeps an unset value distinct from
                // false.
                val _tmpRequired: Int? = entity.required?.let { if (it) 1 else 0 }
                if (_tmpRequired == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpRequired.toLong())
                }
                // multipleSelection is not nullable and is always written as 1 or 0.
                val _tmpMultipleSelection: Int = if (entity.multipleSelection) 1 else 0
                statement.bindLong(6, _tmpMultipleSelection.toLong())
                // A null selectedOptionIndex is stored as NULL rather than a number, so it never
                // collides with index 0; other values are widened from Int to Long.
                val _tmpSelectedOptionIndex: Int? = entity.selectedOptionIndex
                if (_tmpSelectedOptionIndex == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpSelectedOptionIndex.toLong())
                }
                // inputType is stored as text; for example, InputType.DatePickerInput is written
                // as "DatePickerInput".
                statement.bindText(8, inputTypeToString(entity.inputType))
            }
        }
        this.__deleteAdapterOfDatabaseSelectInput = object : EntityDeleteOrUpdateAdapter<DatabaseSelectInput>() {
            protected override fun createQuery(): String = "DELETE FROM `DatabaseSelectInput` WHERE `id` = ? AND `parentSectionId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseSelectInput) {
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.parentSectionId)
            }
        }
        this.__updateAdapterOfDatabaseSelectInput = object : EntityDeleteOrUpdateAdapter<DatabaseSelectInput>() {
            // The WHERE clause uses id and parentSectionId from the same entity that supplies SET,
            // so neither part of the pair can change through update. A pair with no row updates
            // nothing, and a constraint failure throws.
            protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseSelectInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`multipleSelection` = ?,`selectedOptionIndex` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseSelectInput) {
                // parentSectionId is read once and bound twice: as the SET value in placeholder 1
                // and as the WHERE value in placeholder 10.
                val _tmpParentSectionId: Long = entity.parentSectionId
                statement.bindLong(1, _tmpParentSectionId)
                statement.bindText(2, entity.id)
                statement.bindText(3, entity.label)
                val _tmpHintText: String? = entity.hintText
                if (_tmpHintText == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpHintText)
                }
                val _tmpRequired: Int? = entity.required?.let { if (it) 1 else 0 }
                if (_tmpRequired == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpRequired.toLong())
                }
                val _tmpMultipleSelection: Int = if (entity.multipleSelection) 1 else 0
                statement.bindLong(6, _tmpMultipleSelection.toLong())
                val _tmpSelectedOptionIndex: Int? = entity.selectedOptionIndex
                if (_tmpSelectedOptionIndex == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpSelectedOptionIndex.toLong())
                }
                statement.bindText(8, inputTypeToString(entity.inputType))
                // Placeholders 9 and 10 are the WHERE pair, bound in the same order as the clause:
                // id first, then parentSectionId.
                statement.bindText(9, entity.id)
                statement.bindLong(10, _tmpParentSectionId)
            }
        }
    }

    /**
     * One transaction covers the whole list. The ids follow input order, with -1 for each skipped
     * row, and any thrown error rolls back every row in the batch.
     */
    public override suspend fun insertAll(dataList: List<DatabaseSelectInput>): List<Long> {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseSelectInput.insertAndReturnIdsList(_connection, dataList)
        }
    }

    public override suspend fun insert(data: DatabaseSelectInput): Long {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseSelectInput.insertAndReturnId(_connection, data)
        }
    }

    /**
     * The changed-row count from handle is not returned, so updating a pair that has no row goes
     * unreported.
     */
    public override suspend fun update(data: DatabaseSelectInput) {
        return performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfDatabaseSelectInput.handle(_connection, data)
        }
    }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature")
    public companion object {
      fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * The when over InputType is exhaustive with no else, so a new constant breaks compilation
         * until it gets a string here; each string equals the constant's own name.
         */
        private fun inputTypeToString(_value: InputType): String {
            val _result: String = when (_value) {
                InputType.SelectInput -> "SelectInput"
                InputType.OptionPickerInput -> "OptionPickerInput"
                InputType.DatePickerInput -> "DatePickerInput"
                InputType.TextInput -> "TextInput"
            }
            return _result
        }
    }
}
