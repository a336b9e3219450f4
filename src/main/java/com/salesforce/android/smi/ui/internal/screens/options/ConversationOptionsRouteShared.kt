package com.salesforce.android.smi.ui.internal.screens.options

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.common.domain.TelleTixPagingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the options screen reads from the chat feed's view model: the conversation, the loaded
 * entries, a client-menu reply and the end of the session.
 */
internal interface ConversationOptionsRouteShared {
    fun getConversationFlow(): Flow<Result<Conversation?>>

    val pagingStateFlow: StateFlow<TelleTixPagingState>

    fun sendReply(optionItem: OptionItem)

    /** Ends the conversation; Success once the server has closed it. */
    suspend fun endSession(): Result<*>
}
