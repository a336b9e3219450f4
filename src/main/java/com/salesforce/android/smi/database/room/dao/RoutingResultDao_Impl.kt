/*
 * Writes DatabaseRoutingResult rows in a Room database. insertAll, insert and update each run as a
 * writable transaction on __db and hand the connection to the insert or update adapter built in
 * init. Those adapters hold this DAO and call its two mapping methods to store RoutingFailureType
 * and RoutingType as text.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import kotlin.reflect.KClass

@Suppress("ktlint")
internal class RoutingResultDao_Impl(
    __db: RoomDatabase,
) : RoutingResultDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseRoutingResult: EntityInsertAdapter<DatabaseRoutingResult>

  private val __deleteAdapterOfDatabaseRoutingResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingResult>

  private val __updateAdapterOfDatabaseRoutingResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingResult>
  /**
   * The adapters receive this instance so their bind step can reach the mapping methods. No
   * binding happens until a write method runs.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseRoutingResult = RoutingResultInsertAdapter(this@RoutingResultDao_Impl)
    this.__deleteAdapterOfDatabaseRoutingResult = RoutingResultDeleteAdapter()
    this.__updateAdapterOfDatabaseRoutingResult = RoutingResultUpdateAdapter(this@RoutingResultDao_Impl)
  }

  /**
   * All results go into one transaction. A result whose id already exists is skipped by INSERT OR
   * IGNORE instead of failing the batch.
   */
  public override suspend fun insertAll(results: List<DatabaseRoutingResult>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseRoutingResult.insertAndReturnIdsList(_connection, results)
  }

  public override suspend fun insert(result: DatabaseRoutingResult): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseRoutingResult.insertAndReturnId(_connection, result)
  }

  /**
   * The row is matched by id. If no row has that id, nothing changes and no error is raised.
   */
  public override suspend fun update(result: DatabaseRoutingResult): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseRoutingResult.handle(_connection, result)
  }

  /**
   * Stores each constant under its own name, and None becomes the text "None", not SQL NULL. The
   * when is exhaustive, so a new RoutingFailureType constant must get a branch here before the
   * code compiles.
   */
  internal fun failureTypeName(value: RoutingFailureType): String {
    val _result: String = when (value) {
      RoutingFailureType.None -> "None"
      RoutingFailureType.Unknown -> "Unknown"
      RoutingFailureType.SubmissionError -> "SubmissionError"
      RoutingFailureType.RoutingError -> "RoutingError"
      RoutingFailureType.Cancelled -> "Cancelled"
    }
    return _result
  }

  internal fun routingTypeName(value: RoutingType): String {
    val _result: String = when (value) {
      RoutingType.Initial -> "Initial"
      RoutingType.Transfer -> "Transfer"
      RoutingType.Conference -> "Conference"
      RoutingType.Unknown -> "Unknown"
    }
    return _result
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
