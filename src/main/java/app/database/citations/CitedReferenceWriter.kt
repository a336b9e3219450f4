package app.database.citations

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedReferenceDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import kotlin.jvm.functions.Function1

/**
 * Holds a DAO and one reference so the write can run on a connection supplied later.
 */
class CitedReferenceWriter(
    val dao: CitedReferenceDao_Impl,
    val reference: DatabaseCitedReference,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        // Only 0 selects b; all other modes, negatives included, select c.
        return when (mode) {
            0 -> dao.b.c(connection, reference)
            else -> dao.c.c(connection, reference)
        }
    }
}
