package app.db.actions

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.DeploymentDao_Impl
import com.salesforce.android.smi.database.room.model.DatabaseDeployment

// Applies one of the DAO's two entity adapters, chosen by kind, and returns its result.
class DeploymentWriter(
    val dao:DeploymentDao_Impl,
    val deployment: DatabaseDeployment,
    val kind: Int): Function1<SQLiteConnection,Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Only kind 0 uses b; every other value, negative included, uses c. The adapter's result
        // is returned untyped.
        return when (kind) {
            0 -> dao.b.c(_connection, deployment)
            else -> dao.c.c(_connection, deployment)
        }
    }
}
