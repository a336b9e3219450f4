/*
 * Wraps an insert of one DatabaseConversationEntry as a callback that receives the connection as
 * its argument and returns the Long that the dao call produces.
 */
package app.db.actions

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao_Impl
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import kotlin.jvm.functions.Function1

class ConversationEntryInserter(val dao: ConversationEntryDao_Impl, val `value`:
    DatabaseConversationEntry, val caseIndex: Int) : Function1<Any, Long> {
    override fun invoke(p1: Any): Long {
        val _connection: SQLiteConnection = p1 as SQLiteConnection
        // Case 0 goes through dao.d; any other number goes through dao.c.
        when (caseIndex) {
            0 -> return dao.d.c(_connection, `value`)
            else -> return dao.c.c(_connection, `value`)
        }
    }
}
