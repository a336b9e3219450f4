package com.salesforce.android.smi.ui.internal.screens.telletix

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.TelleTixPagingState
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoRouteShared
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Derives the chat feed's state from the remote configuration, the fallback message, the
 * conversation, the pre-chat submission and the feed's paging state, and starts the work that a
 * state calls for (the action states) on [coroutineContext].
 */
internal class TelleTixStateManager(
    val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main,
) {
    val logger: Logger = Logger.getLogger(TelleTixStateManager::class.java.name)

    enum class ChatState {
        Loading,
        TelleTix,
        FallbackMessage,
        DorveNo,
        DorveNoSubmitted,
        MidSessionDorveNoRequired,
        MidSessionDorveNoSubmitted,
        InitialLoad,
        ResendConversationStart,
        ResendTranscriptEntry,
        RetryDorveNo,
    }

    /**
     * The state of each change of the inputs, a state passed on once; [action] runs for the action
     * state that the state calls for: pre-chat required opens it, pre-chat submitted starts the
     * conversation, a mid-session pre-chat submitted sends the unsent entry again, and a fallback
     * message fetches the configuration again.
     */
    fun telleTixStateFlow(
        remoteConfigFlow: Flow<Result<RemoteConfiguration>>,
        fallbackFlow: Flow<String?>,
        conversationFlow: Flow<Result<Conversation?>>,
        dorveNoSubmissionStatusFlow: Flow<DorveNoRouteShared.DorveNoSubmissionStatus>,
        pagingStateFlow: Flow<TelleTixPagingState>,
        action: suspend (ChatState) -> Unit,
    ): Flow<ChatState> {
        val transform = TelleTixStateTransform(this)
        val states = combine(remoteConfigFlow, fallbackFlow, conversationFlow, dorveNoSubmissionStatusFlow, pagingStateFlow) {
                remoteConfig, fallback, conversation, submissionStatus, pagingState ->
            transform(remoteConfig, fallback, conversation, submissionStatus, pagingState)
        }.distinctUntilChanged()
        return TelleTixStateFlowMap(states, this) { state -> actionState(state)?.let { action(it) } }
    }

    private fun actionState(state: ChatState): ChatState? = when (state) {
        ChatState.DorveNo -> ChatState.InitialLoad
        ChatState.DorveNoSubmitted -> ChatState.ResendConversationStart
        ChatState.MidSessionDorveNoSubmitted -> ChatState.ResendTranscriptEntry
        ChatState.FallbackMessage -> ChatState.FallbackMessage
        else -> null
    }
}
