/*
 * Opens a URI with whichever activity handles a view intent. It logs before each attempt, and it
 * logs a failure instead of throwing it.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.logging.Level
import java.util.logging.Logger

private val logger = Logger.getLogger("CustomTab")

/**
 * Returns null when the context is not an Activity, because the safe cast skips the launch.
 * Otherwise it returns Unit, including when the launch throws and the catch branch logs the
 * exception.
 */
internal fun launchUrl(context: Context, uri: Uri): Unit? =
    try {
        logger.log(Level.INFO, "CustomTab not supported. Opening using default method")
        (context as? Activity)?.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (exception: Exception) {
        logger.log(Level.WARNING, "Failed to launch default url activity: ${exception.message}")
    }
