/*
 * Implements EntriesDao on a RoomDatabase. insert and update each run one adapter statement on a
 * writable connection, and upsertAll runs the inherited upsert logic in one transaction. The
 * insert and update adapters receive this DAO so they can call its converter, which turns a
 * ParticipantChangedOperation into the text stored in the operation column.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.util.performInTransactionSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
internal class EntriesDao_Impl(
    __db: RoomDatabase,
) : EntriesDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseEntries: EntityInsertAdapter<DatabaseEntries>

    private val __deleteAdapterOfDatabaseEntries: EntityDeleteOrUpdateAdapter<DatabaseEntries>

    private val __updateAdapterOfDatabaseEntries: EntityDeleteOrUpdateAdapter<DatabaseEntries>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseEntries = EntriesInsertAdapter(this)
        this.__deleteAdapterOfDatabaseEntries = EntriesDeleteAdapter()
        this.__updateAdapterOfDatabaseEntries = EntriesUpdateAdapter(this)
    }

    /**
     * The transaction makes the writes of the inherited upsertAll commit or roll back as one unit.
     */
    public override suspend fun upsertAll(events: List<DatabaseEntries>): Unit = performInTransactionSuspending(__db) {
        super@EntriesDao_Impl.upsertAll(events)
    }

    /**
     * The adapter inserts with OR IGNORE and stores a unitId of 0 as NULL.
     */
    public override suspend fun insert(entries: DatabaseEntries): Long {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseEntries.insertAndReturnId(_connection, entries)
        }
    }

    public override suspend fun update(entries: DatabaseEntries) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfDatabaseEntries.handle(_connection, entries)
        }
    }

    /**
     * Maps each operation to its constant name, so Remove is stored as "Remove". A reader must map
     * these same strings back, and renaming a constant changes what gets stored.
     */
    internal fun `__operation_ParticipantChangedOperation_toString`(
        _param: ParticipantChangedOperation,
    ): String {
        val _result: String
        // The when covers all three constants with no else branch, so adding a constant to the
        // enum forces this mapping to be updated.
        when (_param) {
            ParticipantChangedOperation.Add -> _result = "Add"
            ParticipantChangedOperation.Remove -> _result = "Remove"
            ParticipantChangedOperation.Unknown -> _result = "Unknown"
        }
        return _result
    }

    public companion object {
      fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
