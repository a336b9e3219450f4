package app.database.citations

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedInlineMetadataDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import kotlin.jvm.functions.Function1

class CitedInlineMetadataWriter(
    val dao: CitedInlineMetadataDao_Impl,
    val metadata: DatabaseCitedInlineMetadata,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    /**
     * Whatever the chosen adapter returns is passed back unchanged.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        // Only mode 0 uses b; any other value, negatives included, uses c, the same order as
        // CitedDetailsWriter.
        return when (mode) {
            0 -> dao.b.c(connection, metadata)
            else -> dao.c.c(connection, metadata)
        }
    }
}
