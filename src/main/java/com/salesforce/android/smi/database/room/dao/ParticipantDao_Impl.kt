/*
 * Implements ParticipantDao for the DatabaseParticipant table with an insert adapter and an update
 * adapter, both built in init and reused by every call. Each adapter binds the entity's fields to
 * positional parameters. isLocal is written as the integer 1 or 0, and nullable text fields are
 * written as SQL NULL. The public methods pass an adapter to performSuspending, which runs it
 * inside a write transaction on the shared RoomDatabase. Rows are keyed by subject: updates match
 * on it, and inserts skip rows that break a constraint.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import kotlin.reflect.KClass

@Suppress("ktlint")
internal class ParticipantDao_Impl(
  database: RoomDatabase,
) : ParticipantDao() {
  private val __db: RoomDatabase

  /**
   * OR IGNORE leaves an existing conflicting row untouched, and insertAndReturnId then returns -1
   * for that participant.
   */
  private val __insertAdapterOfDatabaseParticipant: EntityInsertAdapter<DatabaseParticipant>

  // Delete adapter is built but no method here uses it.
  private val __deleteAdapterOfDatabaseParticipant: EntityDeleteOrUpdateAdapter<DatabaseParticipant>

  private val __updateAdapterOfDatabaseParticipant: EntityDeleteOrUpdateAdapter<DatabaseParticipant>
  init {
    this.__db = database
    this.__insertAdapterOfDatabaseParticipant = object : EntityInsertAdapter<DatabaseParticipant>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseParticipant` (`subject`,`isLocal`,`app`,`role`,`context`,`displayName`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipant) {
        statement.bindText(1, entity.subject)
        // SQLite has no boolean storage class, so true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.isLocal) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpApp: String? = entity.app
        // app, role and context are nullable and bound as SQL NULL when absent, while subject and
        // displayName are always bound as text.
        if (_tmpApp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpApp)
        }
        val _tmpRole: String? = entity.role
        if (_tmpRole == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpRole)
        }
        val _tmpContext: String? = entity.context
        if (_tmpContext == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContext)
        }
        statement.bindText(6, entity.displayName)
      }
    }
    this.__deleteAdapterOfDatabaseParticipant = object : EntityDeleteOrUpdateAdapter<DatabaseParticipant>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseParticipant` WHERE `subject` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipant) {
        statement.bindText(1, entity.subject)
      }
    }
    this.__updateAdapterOfDatabaseParticipant = object : EntityDeleteOrUpdateAdapter<DatabaseParticipant>() {
      // Replaces every column of the row whose subject equals the entity's subject. Subject is
      // bound at position 1 and again as the WHERE value at position 7, so it stays the same.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseParticipant` SET `subject` = ?,`isLocal` = ?,`app` = ?,`role` = ?,`context` = ?,`displayName` = ? WHERE `subject` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipant) {
        val _tmpSubject: String = entity.subject
        statement.bindText(1, _tmpSubject)
        val _tmp: Int = if (entity.isLocal) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpApp: String? = entity.app
        if (_tmpApp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpApp)
        }
        val _tmpRole: String? = entity.role
        if (_tmpRole == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpRole)
        }
        val _tmpContext: String? = entity.context
        if (_tmpContext == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContext)
        }
        statement.bindText(6, entity.displayName)
        statement.bindText(7, _tmpSubject)
      }
    }
  }

  /**
   * Inserts the whole list in one transaction, so an exception rolls it all back. Each skipped
   * conflict yields -1 at its index.
   */
  public override suspend fun saveAll(participants: List<DatabaseParticipant>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseParticipant.insertAndReturnIdsList(_connection, participants)
  }

  public override suspend fun insert(participant: DatabaseParticipant): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseParticipant.insertAndReturnId(_connection, participant)
    _result
  }

  /**
   * The row count from handle is discarded, so updating a participant whose subject is not stored
   * goes unreported.
   */
  public override suspend fun update(participant: DatabaseParticipant): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseParticipant.handle(_connection, participant)
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
