/*
 * Holds a DAO, one DatabaseOptionItem and a mode; each invoke runs one DAO adapter on the given
 * connection and item, returning its result untyped.
 */
package app.database.writers

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.OptionItemDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import kotlin.jvm.functions.Function1

class OptionItemWriter(
    val dao: OptionItemDao_Impl,
    val item: DatabaseOptionItem,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // Negative modes also fall to c; only exactly 0 reaches b.
            0 -> dao.b.c(connection, item)
            else -> dao.c.c(connection, item)
        }
    }
}
