/*
 * Builds each SQLite open helper from a new configuration that keeps only the name and callback of
 * the one passed in. The new configuration stores the database in the no-backup directory and
 * allows data loss during recovery, and the helper is then created with the framework factory.
 */
package app.work.listener

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class ConfiguredOpenHelperFactory(
    private val context: Context,
) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val builder = SupportSQLiteOpenHelper.Configuration
            .builder(context)
            .apply {
                name(configuration.name)
                callback(configuration.callback)
                noBackupDirectory(true)
                allowDataLossOnRecovery(true)
            }

        return FrameworkSQLiteOpenHelperFactory()
            .create(builder.build())
    }
}
