/*
 * Retries a chat feed entry as a callable: each call launches viewModel.retryEntry for that entry
 * in viewModelScope and returns without waiting for it to finish.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix

import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.ui.ChatFeedEntry
import kotlinx.coroutines.launch

internal class TelleTixRetryHandler(
    private val viewModel: TelleTixViewModel,
) : (ChatFeedEntry.ConversationEntryModel) -> Unit {
    override fun invoke(conversationEntryModel: ChatFeedEntry.ConversationEntryModel) {
        viewModel.viewModelScope.launch {
            viewModel.retryEntry(conversationEntryModel)
        }
    }
}
