package app.db.actions

import androidx.sqlite.SQLiteConnection

import com.salesforce.android.smi.database.room.dao.UnknownEntryDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry

/**
 * Writes [entry] through one of the two adapters of [dao]: kind 0 uses the first adapter,
 * any other kind the second one.
 */
class DaoEntryAction(
    val dao: UnknownEntryDao_Impl,
    val entry: DatabaseUnknownEntry,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        // A null or non-connection input throws here, before either adapter is touched.
        val connection = input as SQLiteConnection
        // Only 0 selects b. Every other value, negative ones included, selects c.
        return when (kind) {
            0 -> dao.b.c(connection, entry)

            else -> {
                dao.c.c(connection, entry)
            }
        }
    }
}
