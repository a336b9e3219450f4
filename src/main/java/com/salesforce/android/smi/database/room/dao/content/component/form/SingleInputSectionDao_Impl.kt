/*
 * Writes DatabaseSingleInputSection rows to the DatabaseSingleInputSection table for
 * SingleInputSectionDao. Each public suspend method passes one entity or a list to a nested
 * adapter inside performSuspending, which opens a writable connection and runs the work in a
 * transaction. Each adapter's createQuery supplies the SQL, and its bind fills the placeholders
 * from the entity in column order, so the two must always change together.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection.SectionType
import kotlin.reflect.KClass

internal class SingleInputSectionDao_Impl(
    internal val database: RoomDatabase,
) : SingleInputSectionDao() {
    val __insertAdapterOfDatabaseSingleInputSection: SectionInsertAdapter =
        SectionInsertAdapter()

    private val __deleteAdapterOfDatabaseSingleInputSection: SectionDeleteAdapter =
        SectionDeleteAdapter()

    private val __updateAdapterOfDatabaseSingleInputSection: SectionUpdateAdapter =
        SectionUpdateAdapter()

    /**
     * Binds and runs the insert once per entity and returns the row ids in input order. Because
     * the statement is INSERT OR IGNORE, an entity whose key already exists leaves the stored row
     * as it was.
     */
    public override suspend fun insertAll(entities: List<DatabaseSingleInputSection>): List<Long> = performSuspending(database, false, true) { _connection ->
        __insertAdapterOfDatabaseSingleInputSection.insertAndReturnIdsList(_connection, entities)
    }

    public override suspend fun insert(entity: DatabaseSingleInputSection): Long = performSuspending(database, false, true) { _connection ->
        __insertAdapterOfDatabaseSingleInputSection.insertAndReturnId(_connection, entity)
    }

    /**
     * Matches on the entity's own id, so it rewrites the row with that id and never moves a row to
     * another id. If no row has that id, nothing changes.
     */
    public override suspend fun update(entity: DatabaseSingleInputSection): Unit = performSuspending(database, false, true) { _connection ->
        __updateAdapterOfDatabaseSingleInputSection.handle(_connection, entity)
    }

    class SectionInsertAdapter : EntityInsertAdapter<DatabaseSingleInputSection>() {
        /**
         * nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 leaves the key for
         * SQLite to assign, while id 7 is stored as 7. OR IGNORE skips a conflicting row instead
         * of failing.
         */
        protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseSingleInputSection` (`parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

        protected override fun bind(statement: SQLiteStatement, entity: DatabaseSingleInputSection) {
            statement.bindText(1, entity.parentEntryId)
            val _tmpNextSectionInputId: String? = entity.nextSectionInputId
            if (_tmpNextSectionInputId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpNextSectionInputId)
            }
            // submitForm is stored as an integer: true becomes 1, false becomes 0, and null stays
            // NULL.
            val _tmp: Int? = entity.submitForm?.let { if (it) 1 else 0 }
            if (_tmp == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmp.toLong())
            }
            // The section type is written as its text name. The id is bound inside this branch, so
            // placeholder 5 is filled only through this case.
            when (entity.sectionType) {
                SectionType.SingleInputSection -> {
                        statement.bindText(4, "SingleInputSection")
                        statement.bindLong(5, entity.id.toLong())
                    }
            }
        }
    }

    private class SectionUpdateAdapter : EntityDeleteOrUpdateAdapter<DatabaseSingleInputSection>() {
        /**
         * OR ABORT stops the statement with an error on a constraint violation.
         */
        protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseSingleInputSection` SET `parentEntryId` = ?,`nextSectionInputId` = ?,`submitForm` = ?,`sectionType` = ?,`id` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: DatabaseSingleInputSection) {
            // The id is read once and bound twice, as the new value and as the WHERE key, so the
            // two always match.
            val _tmpId: Long = entity.id.toLong()
            statement.bindText(1, entity.parentEntryId)
            val _tmpNextSectionInputId: String? = entity.nextSectionInputId
            if (_tmpNextSectionInputId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpNextSectionInputId)
            }
            val _tmp: Int? = entity.submitForm?.let { if (it) 1 else 0 }
            if (_tmp == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmp.toLong())
            }
            when (entity.sectionType) {
                SectionType.SingleInputSection -> {
                        statement.bindText(4, "SingleInputSection")
                        statement.bindLong(5, _tmpId)
                        // Key for the WHERE clause
                        statement.bindLong(6, _tmpId)
                    }
            }
        }
    }

    private class SectionDeleteAdapter : EntityDeleteOrUpdateAdapter<DatabaseSingleInputSection>() {
        protected override fun createQuery(): String = "DELETE FROM `DatabaseSingleInputSection` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: DatabaseSingleInputSection) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    public companion object {
      /**
       * Returns an empty list because no type converters are needed for this table's columns.
       */
      fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
