package app.db.actions

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.RoutingResultDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult

// Applies one of the DAO's two entity adapters, chosen by kind, and returns its result.
class RoutingResultWriter(
    val dao:RoutingResultDao_Impl,
    val result: DatabaseRoutingResult,
    val kind: Int): Function1<SQLiteConnection,Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Like EntriesWriter, kind 0 picks c and any other kind picks b; RoutingWorkResultWriter
        // uses the opposite mapping.
        return when (kind) {
            0 -> dao.c.c(_connection, result)
            else -> dao.b.c(_connection, result)
        }
    }
}
