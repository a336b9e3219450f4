package com.salesforce.android.smi.ui.internal.screens.telletix

import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.core.internal.InternalConversationClient
import kotlinx.coroutines.launch

/**
 * Sends the secondary event that the user is currently typing.
 */
internal fun TelleTixViewModel.sendTypingEvent() {
    // Fire-and-forget. The client must be an InternalConversationClient.
    viewModelScope.launch {
        (conversationClient as InternalConversationClient).sendTypingIndicator()
    }
}
