package app.db.actions

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.ParticipantDao_Impl
import com.salesforce.android.smi.database.room.model.DatabaseParticipant

// Applies one of the DAO's two entity adapters, chosen by kind, and returns its result.
class ParticipantWriter(
    val dao: ParticipantDao_Impl,
    val participant: DatabaseParticipant,
    val kind: Int): Function1<SQLiteConnection, Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Only kind 0 reaches b; any nonzero kind reaches c, so no kind value is ever rejected.
        return when (kind) {
            0 -> dao.b.c(_connection, participant)
            else -> dao.c.c(_connection, participant)
        }
    }
}
