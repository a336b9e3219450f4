/*
 * Implements AuthorizationTokenDao over a RoomDatabase with hand-bound SQLite statements. The
 * constructor builds one adapter per write statement: an insert that ignores conflicts, a delete
 * and a full update keyed on isAuthenticated, and a partial update of lastEventId. Each DAO method
 * runs its adapter or query inside performSuspending on the shared database. Booleans are stored
 * as 1 or 0 and read back as nonzero-is-true, and updates and deletes address rows by
 * isAuthenticated alone.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.database.room.model.partialEntities.AuthorizationLastEventIdUpdate

@Suppress(
    names = [
        "ktlint:standard:chain-method-continuation",
        "ktlint:standard:function-signature",
        "ktlint:standard:multiline-expression-wrapping",
        "ktlint:standard:parameter-list-wrapping",
    ],
)
internal class AuthorizationTokenDao_Impl : AuthorizationTokenDao {
  /**
   * Every method borrows a connection from this database through performSuspending.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseAuthorizationToken:
      EntityInsertAdapter<DatabaseAuthorizationToken>

  private val __deleteAdapterOfDatabaseAuthorizationToken:
      EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>

  private val __updateAdapterOfDatabaseAuthorizationToken:
      EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>

  private val __updateAdapterOfAuthorizationLastEventIdUpdate:
      EntityDeleteOrUpdateAdapter<AuthorizationLastEventIdUpdate>

  /**
   * Builds all four adapters eagerly, and each keeps its SQL and binding fixed for the lifetime of
   * the DAO.
   */
  public constructor(__db: RoomDatabase) {
    this.__db = __db
    this.__insertAdapterOfDatabaseAuthorizationToken = object :
        EntityInsertAdapter<DatabaseAuthorizationToken>() {
      // With INSERT OR IGNORE, a row that conflicts with an existing one is skipped silently, and
      // Room's insert helpers report -1 for it instead of throwing.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseAuthorizationToken` (`jwt`,`refreshToken`,`lastEventId`,`isAuthenticated`) VALUES (?,?,?,?)"

      // Bind indexes are 1-based and follow the column order in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseAuthorizationToken) {
        statement.bindText(1, entity.jwt)
        statement.bindText(2, entity.refreshToken)
        statement.bindText(3, entity.lastEventId)
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }
    this.__deleteAdapterOfDatabaseAuthorizationToken = object :
        EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>() {
      // This deletes every row that has the entity's authentication flag, not only one matching
      // row.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseAuthorizationToken` WHERE `isAuthenticated` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseAuthorizationToken) {
        val _tmp: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(1, _tmp.toLong())
      }
    }
    this.__updateAdapterOfDatabaseAuthorizationToken = object :
        EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>() {
      // Overwrites every column of the rows whose isAuthenticated equals the entity's, and OR
      // ABORT undoes this statement on a constraint violation.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseAuthorizationToken` SET `jwt` = ?,`refreshToken` = ?,`lastEventId` = ?,`isAuthenticated` = ? WHERE `isAuthenticated` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseAuthorizationToken) {
        statement.bindText(1, entity.jwt)
        statement.bindText(2, entity.refreshToken)
        statement.bindText(3, entity.lastEventId)
        val _tmp: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // The WHERE value is bound again from the same field, so this update can never move a row
        // to the other authentication state.
        val _tmp_1: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
      }
    }
    this.__updateAdapterOfAuthorizationLastEventIdUpdate = object :
        EntityDeleteOrUpdateAdapter<AuthorizationLastEventIdUpdate>() {
      // Only lastEventId actually changes, because isAuthenticated is set to the same value it is
      // matched on.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseAuthorizationToken` SET `isAuthenticated` = ?,`lastEventId` = ? WHERE `isAuthenticated` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: AuthorizationLastEventIdUpdate) {
        val _tmp: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(1, _tmp.toLong())
        statement.bindText(2, entity.lastEventId)
        val _tmp_1: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
      }
    }
  }

  /**
   * The arguments false and true mean a write inside a transaction, so the whole list is inserted
   * atomically. The result holds one id per input, with -1 for ignored rows.
   */
  public override suspend fun insertAll(token: List<DatabaseAuthorizationToken>): List<Long> {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseAuthorizationToken.insertAndReturnIdsList(_connection, token)
    }
  }

  /**
   * Inserts a single row and returns its new row id, or -1 if the row was ignored.
   */
  public override suspend fun insert(token: DatabaseAuthorizationToken): Long =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseAuthorizationToken.insertAndReturnId(_connection, token)
      }

  /**
   * handle runs the update statement for the entity, and the count of changed rows it returns is
   * discarded.
   */
  public override suspend fun update(token: DatabaseAuthorizationToken) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfDatabaseAuthorizationToken.handle(_connection, token)
    }
  }

  public override suspend fun findByAuthenticationStatus(authenticationStatus: Boolean):
      DatabaseAuthorizationToken? {
    // This is the same query as the @Query in AuthorizationTokenDao, with the named parameter
    // rewritten as a positional ?.
    val _sql: String = "SELECT * FROM DatabaseAuthorizationToken WHERE ( isAuthenticated = (?))"
    // Runs read-only and outside a transaction, since it is a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        val _tmp: Int = if (authenticationStatus) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        // Columns are looked up by name, so the column order of SELECT * does not matter, and a
        // missing column throws.
        val _columnIndexOfJwt: Int = getColumnIndexOrThrow(_stmt, "jwt")
        val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt, "refreshToken")
        val _columnIndexOfLastEventId: Int = getColumnIndexOrThrow(_stmt, "lastEventId")
        val _columnIndexOfAuthenticated: Int = getColumnIndexOrThrow(_stmt, "isAuthenticated")
        val _result: DatabaseAuthorizationToken?
        if (_stmt.step()) {
          val _tmpJwt: String = _stmt.getText(_columnIndexOfJwt)
          val _tmpRefreshToken: String = _stmt.getText(_columnIndexOfRefreshToken)
          val _tmpLastEventId: String = _stmt.getText(_columnIndexOfLastEventId)
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfAuthenticated).toInt()
          // Any nonzero stored value reads as true: for example, 1 gives true and 0 gives false.
          val _tmpAuthenticated: Boolean = _tmp_1 != 0
          _result = DatabaseAuthorizationToken(
            jwt = _tmpJwt,
            refreshToken = _tmpRefreshToken,
            lastEventId = _tmpLastEventId,
            isAuthenticated = _tmpAuthenticated,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when binding or reading
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * When no row has a matching flag, nothing changes and no error is raised.
   */
  public override suspend fun updateLastEventId(partialEntity: AuthorizationLastEventIdUpdate) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfAuthorizationLastEventIdUpdate.handle(_connection, partialEntity)
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column is text or a boolean stored as an
     * integer.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
