/*
 * Implements AuthorizationDatabase for Room. An open delegate creates, drops and checks the single
 * DatabaseAuthorizationToken table, and the other overrides supply the invalidation tracker, table
 * clearing, the converter map, empty auto-migration data and a lazily built DAO. Room calls the
 * delegate's hooks while it opens a connection: createAllTables for a new file, the migrate hooks
 * around upgrades, onValidateSchema to compare the live table with the expected layout, and onOpen
 * last. The table layout appears in two places, the CREATE statement and the validation columns,
 * and the two must match or validation fails.
 */
package com.salesforce.android.smi.database.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.salesforce.android.smi.database.room.dao.AuthorizationTokenDao
import com.salesforce.android.smi.database.room.dao.AuthorizationTokenDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class AuthorizationDatabase_Impl : AuthorizationDatabase() {
  /**
   * The DAO is built only when authorizationTokenDao() is first called, and every later call
   * returns that same instance bound to this database.
   */
  private val authorizationTokenDao: Lazy<AuthorizationTokenDao> = lazy { AuthorizationTokenDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 1 matches CURRENT_VERSION. The first hash is the one createAllTables writes into
    // room_master_table, so Room can check that a stored file was built from this schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "011ff6707b1816ff75f2855ad308d145", "ebbdd03c4b5a55c8eb0b4ef569b55b66") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // isAuthenticated is the primary key, so the table holds one row per distinct
        // isAuthenticated value, which gives at most two rows for boolean values. An insert that
        // leaves out lastEventId gets '0', and one that leaves out isAuthenticated gets false.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseAuthorizationToken` (`jwt` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `lastEventId` TEXT NOT NULL DEFAULT '0', `isAuthenticated` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`isAuthenticated`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, even if this runs again
        // on an existing room_master_table.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '011ff6707b1816ff75f2855ad308d145')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseAuthorizationToken`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
        // Do nothing
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on each open so that observers of DatabaseAuthorizationToken are
        // notified of writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before a migration runs; this database declares
        // no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
        // Do nothing
      }

      // Builds the expected TableInfo and compares it with the one read from the connection. Any
      // difference in column name, type, NOT NULL flag, primary-key position, default, foreign
      // keys or indices returns a failed result whose message prints both layouts.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsDatabaseAuthorizationToken: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsDatabaseAuthorizationToken.put("jwt", TableInfo.Column("jwt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseAuthorizationToken.put("refreshToken", TableInfo.Column("refreshToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseAuthorizationToken.put("lastEventId", TableInfo.Column("lastEventId", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY))
        // Position 1 makes isAuthenticated the only key column, and the other columns use 0 for no
        // key. The defaults "'0'" and "false" must match the DEFAULT text in the CREATE statement
        // exactly.
        _columnsDatabaseAuthorizationToken.put("isAuthenticated", TableInfo.Column("isAuthenticated", "INTEGER", true, 1, "false", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseAuthorizationToken: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesDatabaseAuthorizationToken: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoDatabaseAuthorizationToken: TableInfo = TableInfo("DatabaseAuthorizationToken", _columnsDatabaseAuthorizationToken, _foreignKeysDatabaseAuthorizationToken, _indicesDatabaseAuthorizationToken)
        val _existingDatabaseAuthorizationToken: TableInfo = read(connection, "DatabaseAuthorizationToken")
        if (!_infoDatabaseAuthorizationToken.equals(_existingDatabaseAuthorizationToken)) {
          return RoomOpenDelegate.ValidationResult(
            false,
            """
            |DatabaseAuthorizationToken(com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken).
            | Expected:
            |""".trimMargin() + _infoDatabaseAuthorizationToken + """
            |
            | Found:
            |""".trimMargin() + _existingDatabaseAuthorizationToken)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no shadow tables and no views, so the tracker watches only
   * DatabaseAuthorizationToken.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseAuthorizationToken")
  }

  public override fun clearAllTables() {
    // Deletes every row from DatabaseAuthorizationToken, the only table named here, and leaves the
    // table itself in place.
    super.performClear(false, "DatabaseAuthorizationToken")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
    // Maps the DAO interface to whatever converter classes AuthorizationTokenDao_Impl reports that
    // it needs, so Room can check that they were provided when the database is built.
    _typeConvertersMap.put(AuthorizationTokenDao::class, AuthorizationTokenDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Both auto-migration hooks return empty collections, which matches the empty autoMigrations
   * list on AuthorizationDatabase.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun authorizationTokenDao(): AuthorizationTokenDao = authorizationTokenDao.value
}
