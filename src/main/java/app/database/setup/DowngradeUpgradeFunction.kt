package app.database.setup

import androidx.sqlite.db.SupportSQLiteDatabase
import com.salesforce.android.smi.database.room.DestructiveCallback
import java.util.logging.Level

/**
 * A [Function0] implementation that delegates database migration callbacks by invoking
 * a strategy based on [kind]:
 * - 0: Dispatch the onDowngrade callback via [DestructiveCallback]
 * - 1: Dispatch the onUpgrade callback via [DestructiveCallback]
 *
 * @param kind The strategy to invoke (0 = onDowngrade, 1 = onUpgrade).
 */
class DowngradeUpgradeFunction(
    val callback: DestructiveCallback,
    val database: SupportSQLiteDatabase,
    val oldVersion: Int,
    val newVersion: Int,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Any kind other than 0 is treated as an upgrade. Each message is logged before
        // delegating, and both versions are passed through unchanged, old first.
        when (kind) {
            0 -> {
                callback.i(Level.INFO, "onDowngrade")
                callback.d.e(database, oldVersion, newVersion)
            }

            else -> {
                callback.i(Level.INFO, "onUpgrade")
                callback.d.g(database, oldVersion, newVersion)
            }
        }
    }
}
