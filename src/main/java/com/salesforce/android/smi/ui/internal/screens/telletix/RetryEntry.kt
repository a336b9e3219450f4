/*
 * Adds a retry action to TelleTixViewModel: on the view model's scope it resends a composed entry
 * through the throttled client's retry throttle and, if a result comes back, offers it to
 * updateLastEntry.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix

import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asThrottledConversationClient
import java.util.logging.Level
import kotlinx.coroutines.launch

/**
 * Retries sending a provided entry.
 *
 * @param telleTixEntry The entry to be retried.
 */
internal fun TelleTixViewModel.retryEntry(telleTixEntry: ChatFeedEntry) {
    viewModelScope.launch {
        if (telleTixEntry is InternalTelleTixEntry.ComposedEntryModel) {
            conversationClient
                .asThrottledConversationClient()
                .retryThrottle
                .execute(Pair(telleTixEntry, null))
                ?.updateLastEntry()
        }

        // This log line runs for every entry passed in, including ones that are not
        // ComposedEntryModel and so were never resent.
        logger.log(Level.INFO, "Retry Entry: $telleTixEntry")
    }
}
