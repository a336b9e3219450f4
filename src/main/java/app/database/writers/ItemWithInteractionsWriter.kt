/*
 * Holds a DAO, one DatabaseItemWithInteractions and a mode; each invoke runs one of two DAO
 * adapters with the given connection and that entity, returning the adapter's result as Any?.
 */
package app.database.writers

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.DatabaseItemWithInteractionsDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import kotlin.jvm.functions.Function1

class ItemWithInteractionsWriter(
    val dao: DatabaseItemWithInteractionsDao_Impl,
    val interactions: DatabaseItemWithInteractions,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // Mode 0 selects b, matching AttachmentWriter but not CarouselWriter.
            0 -> dao.b.c(connection, interactions)
            else -> dao.c.c(connection, interactions)
        }
    }
}
