package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao

/**
 * Any Dao that can benefit from upserting entities.
 *
 * We define both insert and update methods in room and then we use them together to upsert them with
 * our save methods.
 */
@Dao
public abstract class UpsertBaseDao<in T> : BaseDao<T> {
  public open suspend fun save(entity: T): Long {
    val rowId = insert(entity)
    // A rowId of -1 means the insert was ignored for an existing key. In that case the row is
    // updated and 0 is returned.
    return shouldUpdate(entity, rowId)
  }

  public open suspend fun saveAll(entities: List<T>): List<Long> {
    val insertResults = insertAll(entities)

    val successFullRowId = insertResults.toMutableList()

    // This relies on insertAll returning one id per entity, in the same order.
    insertResults.forEachIndexed { index, l ->
      successFullRowId[index] = shouldUpdate(entities[index], l)
    }

    return successFullRowId
  }

  private suspend fun shouldUpdate(
    entity: T,
    rowId: Long,
  ): Long =
    if (rowId == -1L) {
      update(entity)
      // We return an id of 0L for updated item.
      0L
    } else rowId
}
