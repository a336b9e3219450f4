/*
 * Holds a DAO, one DatabaseRichLink and a mode; each invoke runs one DAO adapter on the given
 * connection and link, returning its result untyped.
 */
package app.database.writers

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.RichLinkDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import kotlin.jvm.functions.Function1

class RichLinkWriter(
    val dao: RichLinkDao_Impl,
    val link: DatabaseRichLink,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // Mode 0 selects c here, as in CarouselWriter, not b.
            0 -> dao.c.c(connection, link)
            else -> dao.b.c(connection, link)
        }
    }
}
