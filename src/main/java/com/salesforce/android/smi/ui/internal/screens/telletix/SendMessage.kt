package com.salesforce.android.smi.ui.internal.screens.telletix

import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asThrottledConversationClient
import kotlinx.coroutines.launch

/**
 * Sends the provided message.
 *
 * @param message The text that is to be sent in the text message.
 */
internal fun TelleTixViewModel.sendMessage(message: String) {
    viewModelScope.launch {
        // Empty or whitespace-only text is dropped without calling the client.
        if (message.isNotBlank()) {
            conversationClient
                .asThrottledConversationClient()
                .messageThrottle
                .execute(message)
                .updateLastEntry()
        }
    }
}
