/*
 * Adapts twelve methods of a ConversationDao_Impl to one one-argument callback. The connection and
 * a case number are fixed when it is built, and invoke hands that connection and the argument,
 * cast to ArrayMap, to the method the number selects.
 */
package app.db.actions

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.ConversationDao_Impl
import kotlin.jvm.functions.Function1

class ConversationDaoRelationLoader(val dao: ConversationDao_Impl, val _connection:
    SQLiteConnection, val caseIndex: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // Cases 0 to 10 each name one method; any other number, including a negative one, falls to
        // the last branch.
        when (caseIndex) {
            0 -> dao.F(_connection, p1 as ArrayMap<*, *>)
            1 -> dao.p0(_connection, p1 as ArrayMap<*, *>)
            2 -> dao.X(_connection, p1 as ArrayMap<*, *>)
            3 -> dao.k0(_connection, p1 as ArrayMap<*, *>)
            4 -> dao.W(_connection, p1 as ArrayMap<*, *>)
            5 -> dao.V(_connection, p1 as ArrayMap<*, *>)
            6 -> dao.P(_connection, p1 as ArrayMap<*, *>)
            7 -> dao.i0(_connection, p1 as ArrayMap<*, *>)
            8 -> dao.Y(_connection, p1 as ArrayMap<*, *>)
            9 -> dao.G(_connection, p1 as ArrayMap<*, *>)
            10 -> dao.q0(_connection, p1 as ArrayMap<*, *>)
            else -> dao.f0(_connection, p1 as ArrayMap<*, *>)
        }
    }
}
