package app.db.actions

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.RoutingWorkResultDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult

// Applies one of the DAO's two entity adapters, chosen by kind, and returns its result.
class RoutingWorkResultWriter(
    val dao:RoutingWorkResultDao_Impl,
    val result: DatabaseRoutingWorkResult,
    val kind: Int): Function1<SQLiteConnection,Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Kind 0 picks b and any nonzero kind picks c, the reverse of RoutingResultWriter despite
        // the similar names.
        return when (kind) {
            0 -> dao.b.c(_connection, result)
            else -> dao.c.c(_connection, result)
        }
    }
}
