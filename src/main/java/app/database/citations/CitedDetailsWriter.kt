/*
 * Holds a DAO, one DatabaseCitedDetails and a mode; each invoke passes the given connection and
 * that entity to one of the DAO's two adapters and returns the result untyped.
 */
package app.database.citations

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedDetailsDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import kotlin.jvm.functions.Function1

class CitedDetailsWriter(
    val dao: CitedDetailsDao_Impl,
    val details: DatabaseCitedDetails,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        // Mode 0 selects b here, the reverse of CitationWriter, where 0 selects c.
        return when (mode) {
            0 -> dao.b.c(connection, details)
            else -> dao.c.c(connection, details)
        }
    }
}
