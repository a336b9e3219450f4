/*
 * Holds a DAO, one DatabaseCitedReference and a mode; as a Function1 it can go wherever a
 * (SQLiteConnection) -> Any? is expected, writing the entity by Room insert or update.
 */
package app.database.citations

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedReferenceDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference

internal class CitedReferenceWriter(
    val dao: CitedReferenceDao_Impl,
    val reference: DatabaseCitedReference,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        // Only 0 inserts; all other modes, negatives included, update.
        return when (mode) {
            // Callers get a Long row id here but an Int row count from the update branch.
            0 -> dao.__insertAdapterOfDatabaseCitedReference.insertAndReturnId(connection, reference)
            else -> dao.__updateAdapterOfDatabaseCitedReference.handle(connection, reference)
        }
    }
}
