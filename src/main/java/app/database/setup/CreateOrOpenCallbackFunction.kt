package app.database.setup

import androidx.sqlite.db.SupportSQLiteDatabase
import com.salesforce.android.smi.database.room.DestructiveCallback
import java.util.logging.Level

/**
 * A [Function0] implementation that delegates database lifecycle callbacks by invoking
 * a strategy based on [kind]:
 * - 0: Dispatch the onCreate callback via [DestructiveCallback]
 * - 1: Dispatch the onOpen callback via [DestructiveCallback]
 *
 * @param kind The strategy to invoke (0 = onCreate, 1 = onOpen).
 */
class CreateOrOpenCallbackFunction(
    val callback: DestructiveCallback,
    val database: SupportSQLiteDatabase,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Any kind other than 0 dispatches onOpen. The log line is written before delegating, so
        // it appears even if the delegate throws.
        when (kind) {
            0 -> {
                callback.i(Level.INFO, "onCreate")
                callback.d.d(database)
            }

            else -> {
                callback.i(Level.INFO, "onOpen")
                callback.d.f(database)
            }
        }
    }
}
