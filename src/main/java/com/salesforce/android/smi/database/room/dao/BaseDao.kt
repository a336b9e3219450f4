package com.salesforce.android.smi.database.room.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * The writes every DAO shares. An insert that meets an existing key is ignored and returns -1,
 * which [UpsertBaseDao] turns into an update.
 */
public interface BaseDao<in T> {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public suspend fun insert(entity: T): Long

    /** Inserts one entity after the other; the ids line up with the entities by index. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public suspend fun insertAll(entities: List<T>): List<Long> = entities.map { insert(it) }

    @Update
    public suspend fun update(entity: T)

    /** Inserts each entity, or updates it where its key is already stored. */
    @Transaction
    public suspend fun upsertAll(entities: List<T>) {
        entities.forEach { if (insert(it) == -1L) update(it) }
    }
}
