package app.db.actions

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.EntriesDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries

// Applies one of the DAO's two entity adapters, chosen by kind, and returns its result.
class EntriesWriter(
    val dao: EntriesDao_Impl,
    val entries: DatabaseEntries,
    val kind: Int) : Function1<SQLiteConnection, Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Here kind 0 uses c and any other value uses b, the reverse of DeploymentWriter's
        // mapping.
        return when (kind) {
            0 -> dao.c.c(_connection, entries)
            else -> dao.b.c(_connection, entries)
        }
    }
}
