package com.salesforce.android.smi.ui.internal.screens.telletix

import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.ui.ChatFeedEntry
import kotlinx.coroutines.launch

/**
 * Sends a read status to the provided entry.
 *
 * @param telleTixEntry The entry that was read.
 */
internal fun TelleTixViewModel.readEntry(telleTixEntry: ChatFeedEntry.ConversationEntryModel) {
    // Launched so callers need not suspend. The client must be an InternalConversationClient.
    viewModelScope.launch {
        (conversationClient as InternalConversationClient).markEntryRead(telleTixEntry)
    }
}
