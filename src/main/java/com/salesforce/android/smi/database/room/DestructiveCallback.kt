/*
 * Wraps a Room open-helper callback so that failures in create, open, upgrade or downgrade are
 * logged and rethrown. Once the stored version has reached destructiveVersion, such a failure is
 * first routed through onCorruption. Configure and corruption events are logged and forwarded
 * unchanged. The wrapper passes the delegate's version to its superclass, so the helper targets
 * the same schema version.
 */
package com.salesforce.android.smi.database.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.logging.Level
import java.util.logging.Logger

internal class DestructiveCallback(
    val tag: String?,
    val destructiveVersion: Int,
    val delegate: SupportSQLiteOpenHelper.Callback
) : SupportSQLiteOpenHelper.Callback(
    delegate.version
) {
    companion object {
        val defaultValue = 0
    }

    private val logger = Logger.getLogger("DestructiveCallback")

    override fun onCreate(db: SupportSQLiteDatabase) {
        handleFailure(db) {
            delegate.onCreate(db)
        }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        handleFailure(db) {
            delegate.onOpen(db)
        }
    }

    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        handleFailure(db) {
            delegate.onDowngrade(db, oldVersion, newVersion)
        }
    }

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        handleFailure(db) {
            delegate.onUpgrade(db, oldVersion, newVersion)
        }
    }

    override fun onConfigure(db: SupportSQLiteDatabase) {
        log(Level.INFO, "onConfigure")
        delegate.onConfigure(db)
    }

    override fun onCorruption(db: SupportSQLiteDatabase) {
        log(Level.WARNING, "onCorruption")
        delegate.onCorruption(db)
    }

    /**
     * Example with destructiveVersion 5: at db.version 3 the exception is only logged and
     * rethrown, while at db.version 5 onCorruption runs first. The caller sees the exception in
     * both cases.
     */
    private fun handleFailure(db: SupportSQLiteDatabase, callback: () -> Unit) {
        try {
            callback()
        } catch (e: Exception) {
            if (db.version < destructiveVersion) {
                log(Level.WARNING, "Throwing exception: $e")
                throw e
            } else {
                log(Level.WARNING, "Falling back to onCorruption callback: $e")
                // This calls the wrapper's own onCorruption, so the event is logged before the
                // delegate handles it.
                onCorruption(db)
                throw e
            }
        }
    }

    private fun log(level: Level, message: String) {
        logger.log(level, "[$tag] $message")
    }
}
