/*
 * Writes DatabaseRoutingWorkResult rows in a Room database. Each write method runs as a writable
 * transaction on __db and passes the connection to the insert or update adapter created in init.
 * Those adapters call workTypeName on this DAO to store RoutingWorkType as text.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import kotlin.reflect.KClass

@Suppress("ktlint")
internal class RoutingWorkResultDao_Impl(
    __db: RoomDatabase,
) : RoutingWorkResultDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseRoutingWorkResult: EntityInsertAdapter<DatabaseRoutingWorkResult>

  private val __deleteAdapterOfDatabaseRoutingWorkResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>

  private val __updateAdapterOfDatabaseRoutingWorkResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseRoutingWorkResult = RoutingWorkResultInsertAdapter(this@RoutingWorkResultDao_Impl)
    this.__deleteAdapterOfDatabaseRoutingWorkResult = RoutingWorkResultDeleteAdapter()
    this.__updateAdapterOfDatabaseRoutingWorkResult = RoutingWorkResultUpdateAdapter(this@RoutingWorkResultDao_Impl)
  }

  /**
   * The list is written in one transaction. A result whose id already exists is skipped by INSERT
   * OR IGNORE rather than failing the rest.
   */
  public override suspend fun insertAll(results: List<DatabaseRoutingWorkResult>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseRoutingWorkResult.insertAndReturnIdsList(_connection, results)
  }

  public override suspend fun insert(result: DatabaseRoutingWorkResult): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseRoutingWorkResult.insertAndReturnId(_connection, result)
  }

  /**
   * The row is matched by id. When no row has that id, nothing is written and no error is raised.
   */
  public override suspend fun update(result: DatabaseRoutingWorkResult): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseRoutingWorkResult.handle(_connection, result)
  }

  /**
   * Stores each constant under its own name, e.g. TransferError becomes "TransferError". The when
   * is exhaustive, so a new RoutingWorkType constant will not compile until it has a branch here.
   */
  internal fun workTypeName(value: RoutingWorkType): String {
    val _result: String = when (value) {
      RoutingWorkType.Assigned -> "Assigned"
      RoutingWorkType.Accepted -> "Accepted"
      RoutingWorkType.Closed -> "Closed"
      RoutingWorkType.Declined -> "Declined"
      RoutingWorkType.Cancelled -> "Cancelled"
      RoutingWorkType.TransferError -> "TransferError"
      RoutingWorkType.Transferred -> "Transferred"
      RoutingWorkType.Unknown -> "Unknown"
    }
    return _result
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
