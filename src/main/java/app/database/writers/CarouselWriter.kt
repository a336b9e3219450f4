/*
 * Holds a DAO, one DatabaseCarousel and a mode; each invoke runs one of two DAO adapters on the
 * given connection and carousel, returning the result untyped.
 */
package app.database.writers

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.CarouselDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import kotlin.jvm.functions.Function1

class CarouselWriter(
    val dao: CarouselDao_Impl,
    val carousel: DatabaseCarousel,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // Here mode 0 selects c, the opposite of AttachmentWriter.
            0 -> dao.c.c(connection, carousel)
            else -> dao.b.c(connection, carousel)
        }
    }
}
