/*
 * Passes the stored connection and a string-keyed map to one of four DAO methods, picked by the
 * kind fixed at construction; each invoke makes exactly one call.
 */
package app.db.actions

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao_Impl

// Fills the given map with one of the DAO's relations, chosen by kind.
class ConversationEntryRelationLoader2(
    val dao:ConversationEntryDao_Impl,
    val connection: SQLiteConnection,
    val kind: Int): Function1<ArrayMap<String, *>, Unit> {
    override fun invoke(p1: ArrayMap<String, *>) {
        // Kinds 0, 1 and 2 each pick their own method; any other value, negatives included, falls
        // through to a0.
        when (kind) {
            0 -> dao.Z(
                connection,
                p1
            )
            1 -> dao.I(
                connection,
                p1
            )
            2 ->
            dao.K(
                connection,
                p1
            )
            else -> dao.a0(
                connection,
                p1
            )
        }
    }
}
