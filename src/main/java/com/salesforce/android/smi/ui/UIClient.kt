package com.salesforce.android.smi.ui

import android.app.Activity
import com.salesforce.android.smi.ui.internal.InternalUIClientFactory

/**
 * The chat UI: opens the chat screen for its [UIConfiguration].
 */
interface UIClient {
    val viewComponents: ViewComponents

    /** Opens the chat over [context]. */
    fun openMessagingActivity(context: Activity)

    companion object {
        /** The UI client for [configuration]; the same one while the configuration is equal. */
        fun create(configuration: UIConfiguration): UIClient = InternalUIClientFactory.getInstance(configuration)
    }
}
