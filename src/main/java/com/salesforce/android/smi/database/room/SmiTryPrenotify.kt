package com.salesforce.android.smi.database.room

import java.util.logging.Level
import java.util.logging.Logger

/**
 * The default error reporter of the databases: it records a failure the databases recovered from.
 */
internal object SmiTryPrenotify {
    private val logger = Logger.getLogger("SmiTryPrenotify")

    fun reportError(message: String, exception: Exception) {
        logger.log(Level.SEVERE, message, exception)
    }
}
