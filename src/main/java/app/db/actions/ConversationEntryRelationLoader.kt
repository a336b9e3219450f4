/*
 * Adapts thirty methods of a ConversationEntryDao_Impl to one one-argument callback. The
 * connection and a case number are fixed when it is built. invoke passes that connection and the
 * argument to the method the number selects, casting the argument to ArrayMap or LongSparseArray
 * depending on the case.
 */
package app.db.actions

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao_Impl
import kotlin.jvm.functions.Function1

class ConversationEntryRelationLoader(val dao: ConversationEntryDao_Impl,
    val _connection: SQLiteConnection, val caseIndex: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // Cases 0 to 28 each name one method; any other number, including a negative one, runs the
        // last branch.
        when (caseIndex) {
            0 -> dao.U(_connection, p1 as ArrayMap<*, *>)
            1 -> dao.J(_connection, p1 as ArrayMap<*, *>)
            2 -> dao.E(_connection, p1 as ArrayMap<*, *>)
            3 -> dao.S(_connection, p1 as ArrayMap<*, *>)
            4 -> dao.t(_connection, p1 as ArrayMap<*, *>)
            5 -> dao.Q(_connection, p1 as ArrayMap<*, *>)
            6 -> dao.v(_connection, p1 as ArrayMap<*, *>)
            7 -> dao.D(_connection, p1 as ArrayMap<*, *>)
            8 -> dao.w(_connection, p1 as ArrayMap<*, *>)
            // Cases 9, 10, 16, 19, 20, 21 and 23 to 26 expect a LongSparseArray, and the rest
            // expect an ArrayMap. Passing the wrong kind throws ClassCastException before the dao
            // is called.
            9 -> dao.P(_connection, p1 as LongSparseArray<*>)
            10 -> dao.x(_connection, p1 as LongSparseArray<*>)
            11 -> dao.B(_connection, p1 as ArrayMap<*, *>)
            12 -> dao.W(_connection, p1 as ArrayMap<*, *>)
            13 -> dao.R(_connection, p1 as ArrayMap<*, *>)
            14 -> dao.F(_connection, p1 as ArrayMap<*, *>)
            15 -> dao.G(_connection, p1 as ArrayMap<*, *>)
            16 -> dao.z(_connection, p1 as LongSparseArray<*>)
            17 -> dao.u(_connection, p1 as ArrayMap<*, *>)
            18 -> dao.C(_connection, p1 as ArrayMap<*, *>)
            19 -> dao.Y(_connection, p1 as LongSparseArray<*>)
            20 -> dao.N(_connection, p1 as LongSparseArray<*>)
            21 -> dao.A(_connection, p1 as LongSparseArray<*>)
            22 -> dao.T(_connection, p1 as ArrayMap<*, *>)
            23 -> dao.L(_connection, p1 as LongSparseArray<*>)
            24 -> dao.V(_connection, p1 as LongSparseArray<*>)
            25 -> dao.y(_connection, p1 as LongSparseArray<*>)
            26 -> dao.M(_connection, p1 as LongSparseArray<*>)
            27 -> dao.O(_connection, p1 as ArrayMap<*, *>)
            28 -> dao.H(_connection, p1 as ArrayMap<*, *>)
            else -> dao.X(_connection, p1 as ArrayMap<*, *>)
        }
    }
}
