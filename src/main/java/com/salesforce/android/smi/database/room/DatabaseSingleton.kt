/*
 * Supplies SingletonHolder with a creator that builds a Room database through an encrypted
 * FallbackSupportOpenHelperFactory. The passphrase comes from the device id and a secret key tied
 * to the database file name. If the first build throws, the file is deleted and the build is tried
 * once more, and a second failure reaches the caller. Deletion, key lookup and logging all use
 * getDatabaseFileName, so the deleted file is the one being opened.
 */
package com.salesforce.android.smi.database.room

import android.content.Context
import android.util.Base64
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.network.data.model.Device
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Mac

/**
 * Singleton holder for a Room database that is opened through an encrypted [FallbackSupportOpenHelperFactory].
 */
internal abstract class DatabaseSingleton<T : RoomDatabase>(
    destructiveVersion: Int,
    dbName: String?,
    databaseBuilder: (context: Context, dbName: String?, factory: SupportSQLiteOpenHelper.Factory) -> T
) : SingletonHolder<T, Context>(
    { context ->
        try {
            databaseBuilder(context, dbName, createFallbackFactory(context, dbName, destructiveVersion))
        } catch (e: Exception) {
            // Any exception from the first build leads here, not only corruption, so the stored
            // data is lost on every first-attempt failure.
            deleteCorruptedDatabase(context, dbName)
            // This retry is not guarded, so its exception propagates out of the singleton creator.
            databaseBuilder(context, dbName, createFallbackFactory(context, dbName, destructiveVersion))
        }
    }
) {
    companion object {
        /**
         * Replaceable at runtime. Only log calls that carry an exception reach it.
         */
        var errorReporter: (String, Exception) -> Unit = SmiTryPrenotify::reportError

        private val logger = Logger.getLogger("DatabaseSingleton")

        private fun deleteCorruptedDatabase(context: Context, dbName: String?) {
            try {
                val databaseName = getDatabaseFileName(context, dbName)
                log(dbName, Level.WARNING, "Attempting to remove corrupted database file: $databaseName")
                // deleteDatabase returns false when nothing was removed, and that case is logged
                // at WARNING.
                val wasDeleted = context.deleteDatabase(databaseName)
                log(dbName, if (wasDeleted) Level.INFO else Level.WARNING, "Database file deleted: $wasDeleted")
            } catch (e: Exception) {
                log(dbName, Level.WARNING, "Error while deleting corrupted database file", e)
            }
        }

        private fun createFallbackFactory(context: Context, dbName: String?, destructiveVersion: Int): FallbackSupportOpenHelperFactory {
            val databaseFileName = getDatabaseFileName(context, dbName)
            val deviceId = getDevice(context).deviceId
            // The passphrase is the Base64 of an HMAC-SHA256 over the device id, keyed per database file.
            val passphrase = with(EncryptionProvider.getInstance(context.applicationContext)) {
                with(Mac.getInstance("HmacSHA256")) {
                    init(getSecretKey(databaseFileName))
                    // Base64.DEFAULT adds a trailing newline, and those bytes are part of the
                    // passphrase. Changing the flags would change the passphrase, and an existing
                    // file would no longer open.
                    Base64.encodeToString(doFinal(deviceId.toByteArray()), Base64.DEFAULT)
                        .toByteArray()
                }
            }
            return FallbackSupportOpenHelperFactory(passphrase, destructiveVersion)
        }

        /**
         * For example, dbName "chat" with a device databaseName "d" gives "chat-d", while a null
         * dbName gives "d" alone.
         */
        internal fun getDatabaseFileName(context: Context, dbName: String?): String =
            getDevice(context).let {
                if (dbName == null) {
                    it.databaseName
                } else {
                    "$dbName-${it.databaseName}"
                }
            }

        private fun log(dbName: String?, level: Level, message: String, e: Exception? = null) {
            // A null dbName is tagged "Core" in both the log and the report.
            logger.log(level, "[${dbName ?: "Core"}] $message", e)
            e?.let {
                errorReporter.invoke("[${dbName ?: "Core"}] $message", it)
            }
        }

        private fun getDevice(context: Context): Device = Device.getInstance(context.applicationContext)
    }
}
