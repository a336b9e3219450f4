/*
 * Implements DeploymentDao on a RoomDatabase. insert and update each run one adapter statement on
 * a writable connection, and upsertAll runs the inherited upsert logic inside one transaction, so
 * its writes commit or roll back together. getDeployments reads all rows on a read-only connection
 * without a transaction. The adapters are built once in init and reused on every call.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.util.performInTransactionSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

import com.salesforce.android.smi.database.room.model.DatabaseDeployment

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
internal class DeploymentDao_Impl(
    __db: RoomDatabase,
) : DeploymentDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseDeployment:
            EntityInsertAdapter<DatabaseDeployment>

    private val __deleteAdapterOfDatabaseDeployment:
            EntityDeleteOrUpdateAdapter<DatabaseDeployment>

    private val __updateAdapterOfDatabaseDeployment: EntityDeleteOrUpdateAdapter<DatabaseDeployment>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseDeployment = DeploymentInsertAdapter()
        this.__deleteAdapterOfDatabaseDeployment = DeploymentDeleteAdapter()
        this.__updateAdapterOfDatabaseDeployment = DeploymentUpdateAdapter()
    }

    /**
     * performInTransactionSuspending wraps whatever writes the inherited upsertAll makes, so a
     * failure partway undoes the earlier ones.
     */
    public override suspend fun upsertAll(entries: List<DatabaseDeployment>): Unit = performInTransactionSuspending(__db) {
        super@DeploymentDao_Impl.upsertAll(entries)
    }

    /**
     * The insert runs with OR IGNORE, so a deployment whose key already exists is not written
     * here.
     */
    public override suspend fun insert(deployment: DatabaseDeployment): Long {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseDeployment.insertAndReturnId(_connection, deployment)
        }
    }

    public override suspend fun update(deployment: DatabaseDeployment) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfDatabaseDeployment.handle(_connection, deployment)
        }
    }

    public override suspend fun getDeployments(): List<DatabaseDeployment>? {
        val _sql: String = "SELECT * FROM DatabaseDeployment"
        // The arguments open a read-only connection with no surrounding transaction, which is
        // enough for one SELECT.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are resolved by name once before stepping, and a missing column throws.
                val _columnIndexOfDeveloperName: Int = getColumnIndexOrThrow(_stmt, "developerName")
                val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
                val _result: MutableList<DatabaseDeployment> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DatabaseDeployment
                    val _tmpDeveloperName: String
                    // getText is used without a NULL check, so both columns are expected to be
                    // non-null.
                    _tmpDeveloperName = _stmt.getText(_columnIndexOfDeveloperName)
                    val _tmpOrganizationId: String
                    _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
                    _item = DatabaseDeployment(_tmpDeveloperName, _tmpOrganizationId)
                    _result.add(_item)
                }
                // An empty table yields an empty list, not null, even though the declared return
                // type is nullable.
                _result
            } finally {
                // finally closes the statement even when reading throws.
                _stmt.close()
            }
        }
    }

    public companion object {
      /**
       * This DAO needs no type converters.
       */
      fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
