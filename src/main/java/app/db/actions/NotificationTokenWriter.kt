package app.db.actions

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao_Impl
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken

// Applies one of the DAO's two entity adapters, chosen by kind, and returns its result.
class NotificationTokenWriter(
    val dao:NotificationTokenDao_Impl,
    val token:DatabaseNotificationToken,
    val kind: Int): Function1<SQLiteConnection,Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Kind 0 selects b and every other kind selects c; the result is passed back as Any?
        // unchanged.
        return when (kind) {
            0 -> dao.b.c(_connection, token)
            else -> dao.c.c(_connection, token)
        }
    }
}
