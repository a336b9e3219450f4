/*
 * Holds a DAO, one DatabaseAttachment and a mode; each invoke passes the given connection and that
 * attachment to one of two DAO adapters and returns the result untyped.
 */
package app.database.writers

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.AttachmentDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import kotlin.jvm.functions.Function1

class AttachmentWriter(
    val dao: AttachmentDao_Impl,
    val attachment: DatabaseAttachment,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // Only mode 0 reaches b; negatives fall to c.
            0 -> dao.b.c(connection, attachment)
            else -> dao.c.c(connection, attachment)
        }
    }
}
