package app.database.citations

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitationDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import kotlin.jvm.functions.Function1

/**
 * Runs one of the DAO's two adapters for a citation on the connection, chosen by mode.
 */
class CitationWriter(
    val dao: CitationDao_Impl,
    val citation: DatabaseCitation,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        // Unlike CitedDetailsWriter, 0 here selects c and any other mode selects b. Reusing
        // another writer's mode values would pick the other adapter.
        return when (mode) {
            0 -> {
                dao.c.c(connection, citation)
            }
            else -> {
                dao.b.c(connection, citation)
            }
        }
    }
}
