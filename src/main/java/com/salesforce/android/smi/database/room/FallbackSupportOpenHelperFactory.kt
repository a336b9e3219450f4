/*
 * Extends the SQLCipher support factory so that every helper it creates gets the passphrase and a
 * callback wrapped in DestructiveCallback. DatabaseSingleton supplies the passphrase and
 * destructive version. Each configuration is rebuilt with the same name, context, no-backup and
 * data-loss settings, with the DestructiveCallback tagged with the database name. A
 * destructiveVersion of -1 passes the configuration through untouched.
 */
package com.salesforce.android.smi.database.room

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import java.util.logging.Level
import java.util.logging.Logger
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

internal class FallbackSupportOpenHelperFactory(
    passphrase: ByteArray,
    private val destructiveVersion: Int
) : SupportOpenHelperFactory(
    passphrase
) {
    private val logger = Logger.getLogger("FallbackSupportOpenHelperFactory")

    override fun create(configuration: Configuration): SupportSQLiteOpenHelper {
        logger.log(Level.INFO, "create ${configuration.name}, destructive: $destructiveVersion")
        return super.create(
            // -1 keeps the configuration without the destructive callback
            if (destructiveVersion == -1) {
                configuration
            } else {
                with(configuration) {
                    Configuration.builder(this.context)
                        .name(this.name)
                        .callback(
                            DestructiveCallback(
                                configuration.name,
                                destructiveVersion,
                                configuration.callback,
                            )
                        )
                        .noBackupDirectory(this.useNoBackupDirectory)
                        .allowDataLossOnRecovery(this.allowDataLossOnRecovery)
                        .build()
                }
            }
        )
    }

    companion object
}
