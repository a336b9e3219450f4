package app.db.actions

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.MessageDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

// Applies one of the DAO's two entity adapters, chosen by kind, and returns its result.
class MessageWriter(
    val dao:MessageDao_Impl,
    val message: DatabaseMessage,
    val kind: Int): Function1<SQLiteConnection,Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Kind 0 uses b; any other value, negative included, uses c. Callers receive whatever that
        // adapter returns, untyped.
        return when (kind) {
            0 -> dao.b.c(_connection, message)
            else -> dao.c.c(_connection, message)
        }
    }
}
