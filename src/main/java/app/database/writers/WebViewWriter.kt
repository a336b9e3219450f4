package app.database.writers

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.WebViewDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import kotlin.jvm.functions.Function1

/**
 * Runs one of the DAO's two adapters for a WebView on the connection, chosen by mode.
 */
class WebViewWriter(
    val dao: WebViewDao_Impl,
    val view: DatabaseWebView,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    /**
     * Returns the adapter call's result as is, with no error handling of its own.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        // Only exactly 0 selects b; every other value, negatives included, selects c.
        return when (mode) {
            0 -> dao.b.c(connection, view)
            else -> dao.c.c(connection, view)
        }
    }
}
