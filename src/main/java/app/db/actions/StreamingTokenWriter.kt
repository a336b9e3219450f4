package app.db.actions

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.StreamingTokenDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken

// Applies one of the DAO's two entity adapters, chosen by kind, and returns its result.
class StreamingTokenWriter(
    val dao:StreamingTokenDao_Impl,
    val token:DatabaseStreamingToken,
    val kind: Int): Function1<SQLiteConnection,Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Kind 0 goes to b; every other kind, negative or out of range, goes to c, and its result
        // is returned as Any?.
        return when (kind) {
            0 -> dao.b.c(_connection, token)
            else -> dao.c.c(_connection, token)
        }
    }
}
