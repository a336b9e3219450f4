/*
 * Stores cited inline metadata rows through Room. Two adapters, built once in init, turn a
 * DatabaseCitedInlineMetadata into bound statement parameters: one for insert and one for update.
 * Each suspend method runs its work inside a write transaction through performSuspending.
 * Single-item insert and update both pass this DAO and the item to CitedInlineMetadataWriter,
 * differing only in the integer argument (0 or 1), while insertAll passes the whole list to
 * DaoBatchAction. The nullable claim is stored as two offset columns, so a row without a claim
 * holds NULL in both.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.citations.CitedInlineMetadataWriter
import app.db.actions.DaoBatchAction
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR")
internal class CitedInlineMetadataDao_Impl(
    db: RoomDatabase,
) : CitedInlineMetadataDao() {
    val __db: RoomDatabase

    val __insertAdapterOfDatabaseCitedInlineMetadata: EntityInsertAdapter<DatabaseCitedInlineMetadata>

    val __updateAdapterOfDatabaseCitedInlineMetadata: EntityDeleteOrUpdateAdapter<DatabaseCitedInlineMetadata>

    init {
        this.__db = db
        // OR IGNORE skips a conflicting row instead of replacing it. The id placeholder is wrapped
        // in nullif(?, 0), so an entity whose id is 0 is written with a NULL id, while any other
        // id, such as 42, is stored as given.
        this.__insertAdapterOfDatabaseCitedInlineMetadata = object : EntityInsertAdapter<DatabaseCitedInlineMetadata>() {
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseCitedInlineMetadata` (`parentId`,`citedLocationOffset`,`id`,`claimStartOffset`,`claimEndOffset`) VALUES (?,?,nullif(?, 0),?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedInlineMetadata) {
                statement.bindLong(1, entity.parentId)
                statement.bindLong(2, entity.citedLocationOffset.toLong())
                statement.bindLong(3, entity.id)
                val _tmpClaim: CitationClaim? = entity.claim
                // Both offsets come from the same claim, so they are either both set or both NULL;
                // a row never gets only one of them.
                if (_tmpClaim != null) {
                    statement.bindLong(4, _tmpClaim.claimStartOffset.toLong())
                    statement.bindLong(5, _tmpClaim.claimEndOffset.toLong())
                } else {
                    statement.bindNull(4)
                    statement.bindNull(5)
                }
            }
        }
        object : EntityDeleteOrUpdateAdapter<DatabaseCitedInlineMetadata>() {
            protected override fun createQuery(): String = "DELETE FROM `DatabaseCitedInlineMetadata` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedInlineMetadata) {
                statement.bindLong(1, entity.id)
            }
        }
        this.__updateAdapterOfDatabaseCitedInlineMetadata = object : EntityDeleteOrUpdateAdapter<DatabaseCitedInlineMetadata>() {
            // The row is matched by id, and id is also written back with the same value, so
            // parameter 6 repeats parameter 3 and the key never changes. With OR ABORT, a
            // constraint failure stops this statement.
            protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseCitedInlineMetadata` SET `parentId` = ?,`citedLocationOffset` = ?,`id` = ?,`claimStartOffset` = ?,`claimEndOffset` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedInlineMetadata) {
                statement.bindLong(1, entity.parentId)
                statement.bindLong(2, entity.citedLocationOffset.toLong())
                val _tmpId: Long = entity.id
                statement.bindLong(3, _tmpId)
                val _tmpClaim: CitationClaim? = entity.claim
                if (_tmpClaim != null) {
                    statement.bindLong(4, _tmpClaim.claimStartOffset.toLong())
                    statement.bindLong(5, _tmpClaim.claimEndOffset.toLong())
                } else {
                    statement.bindNull(4)
                    statement.bindNull(5)
                }
                statement.bindLong(6, _tmpId)
            }
        }
    }

    /**
     * All items are written in one transaction, so an exception partway through rolls back the
     * whole list. The block's result is cast to List<Long> without a check.
     */
    public override suspend fun insertAll(items: List<DatabaseCitedInlineMetadata>): List<Long> =
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = DaoBatchAction(10, this, items),
        ) as List<Long>

    /**
     * The cast assumes the writer block returns a Long; any other result throws
     * ClassCastException.
     */
    public override suspend fun insert(item: DatabaseCitedInlineMetadata): Long =
        performSuspending<Any?>(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = CitedInlineMetadataWriter(this, item, 0),
        ) as Long

    /**
     * Uses the same writer class as insert, built with 1 instead of 0, and discards whatever the
     * block returns.
     */
    public override suspend fun update(item: DatabaseCitedInlineMetadata) {
        performSuspending<Any?>(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = CitedInlineMetadataWriter(this, item, 1),
        )
    }

    companion object {
      /**
       * Every bound value is a Long or a number widened with toLong(), so no TypeConverter classes
       * are listed.
       */
      fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
