/*
 * Holds a DAO, one DatabaseCitedInlineMetadata and a mode; each invoke inserts or updates that
 * entity on the given connection through the DAO's Room adapters.
 */
package app.database.citations

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedInlineMetadataDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata

internal class CitedInlineMetadataWriter(
    val dao: CitedInlineMetadataDao_Impl,
    val metadata: DatabaseCitedInlineMetadata,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        // Only mode 0 inserts; any other value, negatives included, updates, the same order as
        // CitedDetailsWriter.
        return when (mode) {
            // Insert returns a Long row id and update returns an Int row count, both boxed as
            // Any?, so callers must cast according to mode.
            0 -> dao.__insertAdapterOfDatabaseCitedInlineMetadata.insertAndReturnId(connection, metadata)
            else -> dao.__updateAdapterOfDatabaseCitedInlineMetadata.handle(connection, metadata)
        }
    }
}
