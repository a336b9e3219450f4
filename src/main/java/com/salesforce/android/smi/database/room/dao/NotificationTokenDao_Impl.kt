/*
 * Implements NotificationTokenDao against the DatabaseNotificationToken table, converting between
 * SQLite rows and DatabaseNotificationToken objects. Writes go through prebuilt insert and update
 * adapters or through __updateToken. Each query prepares its own statement, resolves column
 * positions by name, reads rows with step, and closes the statement in a finally block.
 * Registration status is stored as its constant name and parsed back by the companion's two
 * mapping functions, which must stay in step with each other. Every method runs through
 * performSuspending on the shared RoomDatabase, and only getAllTokens asks for a read-only
 * connection without a transaction.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus
import kotlin.reflect.KClass

@Suppress("ktlint")
internal class NotificationTokenDao_Impl(
  database: RoomDatabase,
) : NotificationTokenDao() {
  private val __db: RoomDatabase

  /**
   * Ignores conflicting rows. Because id is in the column list, the row takes the entity's own id
   * value, and an insert that conflicts makes insertAndReturnId yield -1.
   */
  private val __insertAdapterOfDatabaseNotificationToken: EntityInsertAdapter<DatabaseNotificationToken>

  // Delete adapter is built but no method here uses it.
  private val __deleteAdapterOfDatabaseNotificationToken: EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>

  /**
   * Rewrites all columns of the row whose id equals the entity's id. Position 6 (the new id) and
   * position 7 (the WHERE id) both receive that same value.
   */
  private val __updateAdapterOfDatabaseNotificationToken: EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>
  init {
    this.__db = database
    this.__insertAdapterOfDatabaseNotificationToken = object : EntityInsertAdapter<DatabaseNotificationToken>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseNotificationToken` (`deviceId`,`deviceToken`,`appVersion`,`status`,`capabilitiesVersion`,`id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseNotificationToken) {
        statement.bindText(1, entity.deviceId)
        statement.bindText(2, entity.deviceToken)
        val _tmpAppVersion: String? = entity.appVersion
        if (_tmpAppVersion == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAppVersion)
        }
        // Status is written as text, so Registered becomes "Registered", which is what the queries
        // parse back.
        statement.bindText(4, __DeviceRegistrationStatus_enumToString(entity.status))
        statement.bindText(5, entity.capabilitiesVersion)
        statement.bindLong(6, entity.id)
      }
    }
    this.__deleteAdapterOfDatabaseNotificationToken = object : EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseNotificationToken` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseNotificationToken) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseNotificationToken = object : EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseNotificationToken` SET `deviceId` = ?,`deviceToken` = ?,`appVersion` = ?,`status` = ?,`capabilitiesVersion` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseNotificationToken) {
        val _tmpId: Long = entity.id
        statement.bindText(1, entity.deviceId)
        statement.bindText(2, entity.deviceToken)
        val _tmpAppVersion: String? = entity.appVersion
        if (_tmpAppVersion == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAppVersion)
        }
        statement.bindText(4, __DeviceRegistrationStatus_enumToString(entity.status))
        statement.bindText(5, entity.capabilitiesVersion)
        statement.bindLong(6, _tmpId)
        statement.bindLong(7, _tmpId)
      }
    }
  }

  /**
   * The batch runs in one transaction, so an exception rolls back every token. Ignored conflicts
   * show as -1 entries in the result.
   */
  public override suspend fun saveAll(tokens: List<DatabaseNotificationToken>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseNotificationToken.insertAndReturnIdsList(_connection, tokens)
  }

  public override suspend fun insert(token: DatabaseNotificationToken): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseNotificationToken.insertAndReturnId(_connection, token)
    _result
  }

  /**
   * The changed-row count from handle is dropped, so updating an id that is not stored changes
   * nothing and reports nothing.
   */
  public override suspend fun update(token: DatabaseNotificationToken): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseNotificationToken.handle(_connection, token)
  }

  /**
   * Returns every stored token in the order SQLite yields them, since no ORDER BY is given.
   */
  public override suspend fun getAllTokens(): List<DatabaseNotificationToken> {
    val _sql: String = "SELECT * FROM DatabaseNotificationToken"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are found by name once, before stepping, and a missing column throws
        // before any row is read.
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceToken: Int = getColumnIndexOrThrow(_stmt, "deviceToken")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCapabilitiesVersion: Int = getColumnIndexOrThrow(_stmt, "capabilitiesVersion")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<DatabaseNotificationToken> = mutableListOf()
        // Each step moves to the next row until none remain, so an empty table returns an empty
        // list.
        while (_stmt.step()) {
          val _item: DatabaseNotificationToken
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpDeviceToken: String
          _tmpDeviceToken = _stmt.getText(_columnIndexOfDeviceToken)
          val _tmpAppVersion: String?
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          val _tmpStatus: DeviceRegistrationStatus
          // An unrecognized status string throws IllegalArgumentException, which ends the query
          // without returning a partial list.
          _tmpStatus = __DeviceRegistrationStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpCapabilitiesVersion: String
          _tmpCapabilitiesVersion = _stmt.getText(_columnIndexOfCapabilitiesVersion)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              DatabaseNotificationToken(_tmpDeviceId, _tmpDeviceToken, _tmpAppVersion, _tmpStatus, _tmpCapabilitiesVersion, _tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTokenByDeviceToken(deviceToken: String): DatabaseNotificationToken? {
    val _sql: String = "SELECT * FROM DatabaseNotificationToken WHERE deviceToken = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the token to the query's only placeholder, at position 1.
        _stmt.bindText(_argIndex, deviceToken)
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceToken: Int = getColumnIndexOrThrow(_stmt, "deviceToken")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCapabilitiesVersion: Int = getColumnIndexOrThrow(_stmt, "capabilitiesVersion")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: DatabaseNotificationToken?
        if (_stmt.step()) {
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpDeviceToken: String
          _tmpDeviceToken = _stmt.getText(_columnIndexOfDeviceToken)
          val _tmpAppVersion: String?
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          val _tmpStatus: DeviceRegistrationStatus
          _tmpStatus = __DeviceRegistrationStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpCapabilitiesVersion: String
          _tmpCapabilitiesVersion = _stmt.getText(_columnIndexOfCapabilitiesVersion)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result =
              DatabaseNotificationToken(_tmpDeviceId, _tmpDeviceToken, _tmpAppVersion, _tmpStatus, _tmpCapabilitiesVersion, _tmpId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTokensByStatus(status: DeviceRegistrationStatus): List<DatabaseNotificationToken> {
    val _sql: String = "SELECT * FROM DatabaseNotificationToken WHERE status = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The status is encoded the same way as on insert, so Unregistered matches rows whose
        // status text is "Unregistered".
        _stmt.bindText(_argIndex, __DeviceRegistrationStatus_enumToString(status))
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceToken: Int = getColumnIndexOrThrow(_stmt, "deviceToken")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCapabilitiesVersion: Int = getColumnIndexOrThrow(_stmt, "capabilitiesVersion")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<DatabaseNotificationToken> = mutableListOf()
        // Uses the same row mapping as getAllTokens, limited to rows whose stored status text
        // equals the bound one.
        while (_stmt.step()) {
          val _item: DatabaseNotificationToken
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpDeviceToken: String
          _tmpDeviceToken = _stmt.getText(_columnIndexOfDeviceToken)
          val _tmpAppVersion: String?
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          val _tmpStatus: DeviceRegistrationStatus
          _tmpStatus = __DeviceRegistrationStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpCapabilitiesVersion: String
          _tmpCapabilitiesVersion = _stmt.getText(_columnIndexOfCapabilitiesVersion)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              DatabaseNotificationToken(_tmpDeviceId, _tmpDeviceToken, _tmpAppVersion, _tmpStatus, _tmpCapabilitiesVersion, _tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Always targets the row with id 1, whatever ids the stored tokens have. If that row is absent,
   * nothing changes and no error is raised.
   */
  public override suspend fun updateStatus(status: DeviceRegistrationStatus): Unit =
      __updateToken("UPDATE DatabaseNotificationToken SET status=? WHERE id=1", __DeviceRegistrationStatus_enumToString(status))

  /**
   * Uses the same fixed id=1 target as updateStatus and writes the given string unchanged.
   */
  public override suspend fun updateCapabilitiesVersion(capabilitiesVersion: String): Unit =
      __updateToken("UPDATE DatabaseNotificationToken SET capabilitiesVersion=? WHERE id=1", capabilitiesVersion)

  /**
   * Shared by both single-field updates: it binds the value to the SQL's one placeholder and
   * executes it with a single step. The changed-row count is never read.
   */
  private suspend fun __updateToken(_sql: String, value: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, value)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No converter classes are listed; status mapping is done by the private functions below.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * The when is exhaustive, so a new DeviceRegistrationStatus constant fails to compile until it
     * is mapped here, and it must also be added to the parser below.
     */
    private fun __DeviceRegistrationStatus_enumToString(_value: DeviceRegistrationStatus): String = when (_value) {
      DeviceRegistrationStatus.Unregistered -> "Unregistered"
      DeviceRegistrationStatus.Registered -> "Registered"
    }

    /**
     * Inverse of the encoder. String matching is exact and case-sensitive, so "registered" falls
     * to the else branch and throws IllegalArgumentException.
     */
    private fun __DeviceRegistrationStatus_stringToEnum(_value: String): DeviceRegistrationStatus = when (_value) {
      "Unregistered" -> DeviceRegistrationStatus.Unregistered
      "Registered" -> DeviceRegistrationStatus.Registered
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }
}
