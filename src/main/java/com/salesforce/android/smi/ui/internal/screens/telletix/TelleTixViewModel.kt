/*
 * Turns the core and conversation clients' flows into StateFlows for the chat screen: remote
 * configuration, conversation results, paging, network and progress indicators, business hours,
 * unread count and an overall chat state. TelleTixStateManager combines several of these flows and
 * calls executeLoadingAction back for some states, which navigates, refreshes or resends,
 * refetches configuration, or resets the submission status. User actions such as replies and form
 * submits go through the throttled conversation client; replies, and the send and retry actions in
 * this package, pass their results to updateLastEntry, which keeps lastEntry at the newest
 * timestamp. remoteConfigState, dorveNoSubmissionStatus and pagingState are the mutable state that
 * these callbacks and the routes write back into.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.message
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ChatFeedEntry.ConversationEntryModel
import com.salesforce.android.smi.ui.ChatFeedEntry.ProgressIndicatorModel
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry.ComposedEntryModel
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.domain.TelleTixPagingState
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.ProgressIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asThrottledConversationClient
import com.salesforce.android.smi.ui.internal.common.domain.extensions.conversationEntriesPagingData
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessageFormat
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isWithinBusinessHours
import com.salesforce.android.smi.ui.internal.common.domain.extensions.mutableStateIn
import com.salesforce.android.smi.ui.internal.common.domain.extensions.remoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.extensions.toTelleTixEntry
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerRouteShared
import com.salesforce.android.smi.ui.internal.screens.form.FormRouteShared
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRouteShared
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoRouteShared
import time.ClockProvider
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View model that governs the loading and state in which the `TelleTix` is in.
 *
 * @param smiGlobalState Holds the clients and the navigation that drive the view model decisions.
 */
internal class TelleTixViewModel(smiGlobalState: SMIGlobalState) : ViewModel(), DorveNoRouteShared, FormRouteShared,
    AttachmentViewerRouteShared, ConversationOptionsRouteShared {
    internal val coreClient = smiGlobalState.coreClient
    /**
     * Internal so the extension functions in this package can use it; several calls cast it to
     * InternalConversationClient, so any other implementation would throw ClassCastException
     * there.
     */
    internal val conversationClient: ConversationClient = smiGlobalState.conversationClient
    internal val navigator = smiGlobalState::navigateTo
    internal val logger: Logger = Logger.getLogger(className)
    private val historyEnabled = smiGlobalState.uiConfiguration.historyEnabled
    /**
     * Read once at construction and never updated; this single instant is what gets passed to the
     * business-hours check below.
     */
    private val networkTimeout = ClockProvider.now()
    /**
     * With Lazily, each stateIn below starts collecting on its first subscriber and keeps running
     * until viewModelScope is cancelled.
     */
    private val sharingStarted = SharingStarted.Lazily

    /**
     * Kept mutable so updateRemoteConfiguration can replace it with a fresh fetch result;
     * remoteConfigFlow is the read-only view that the other flows and routes consume.
     */
    private val remoteConfigState =
        coreClient.remoteConfiguration().mutableStateIn(viewModelScope, Result.Loading)
    internal val remoteConfigFlow =
        remoteConfigState.stateIn(viewModelScope, sharingStarted, Result.Loading)

    /**
     * Starts as Unsubmitted; setDorveNoSubmissionStatus writes it and the RetryDorveNo state
     * resets it, and the state manager reads it.
     */
    private val dorveNoSubmissionStatus =
        MutableStateFlow<DorveNoRouteShared.DorveNoSubmissionStatus>(DorveNoRouteShared.DorveNoSubmissionStatus.Unsubmitted)
    private val dorveNoSubmissionStatusFlow = dorveNoSubmissionStatus.asStateFlow()

    /**
     * Only successful configurations whose fallback message is enabled with non-null content get
     * through, so the value stays null until then, and a later disabled config is filtered out
     * rather than clearing content already held.
     */
    private val fallbackContent =
        remoteConfigFlow.filterIsInstance<Result.Success<RemoteConfiguration>>()
            .map { it.data.fallbackMessage }
            .filter { it.isEnabled && it.content != null }
            .map { it.content }
            .mutableStateIn(viewModelScope, null)
    internal val fallbackContentFlow = fallbackContent.asStateFlow()

    /**
     * A single source shared by conversationFlow and unreadMessageCount.
     */
    private val conversationResultFlow = (conversationClient as InternalConversationClient).conversationResults
    private val conversationFlow =
        conversationResultFlow.stateIn(viewModelScope, sharingStarted, Result.Loading)
    internal val pagingState = MutableStateFlow(TelleTixPagingState())
    override val pagingStateFlow = pagingState.asStateFlow()

    private val networkIndicatorManager =
        NetworkIndicatorManager(viewModelScope, (coreClient as InternalCoreClient).networkMonitor)
    internal val networkIndicatorState =
        networkIndicatorManager.indicatorState.stateIn(
            viewModelScope,
            sharingStarted,
            NetworkIndicatorManager.NetworkIndicatorState.None
        )

    /**
     * Until the first emission, the screen is treated as within business hours.
     */
    internal val connectionState = coreClient.isWithinBusinessHours(networkTimeout)
        .stateIn(viewModelScope, sharingStarted, initialValue = true)

    private val progressIndicatorManager =
        ProgressIndicatorManager(viewModelScope, conversationClient)
    /**
     * The snapshot's first item is treated as the newest. If it is a server (non-local) entry
     * newer than the indicator, the indicator is wrapped in a ProgressIndicatorModel with an empty
     * list; otherwise it passes through unchanged. Example: indicator at 100 and server entry at
     * 150 produce the wrapped model, while a server entry at 90 leaves the raw indicator.
     */
    internal val progressIndicatorState =
        progressIndicatorManager.indicatorFlow.combine(pagingStateFlow) { indicator, pagingState ->
            val isLastItemServerEntry =
                (pagingState.itemSnapshotList?.firstOrNull() as? ComposedEntryModel)?.isLocal == false

            var progressIndicatorModel: ProgressIndicatorModel? = null
            if (isLastItemServerEntry) {
                val latestServerEntry =
                    (pagingState.itemSnapshotList?.firstOrNull() as ComposedEntryModel).entry
                if (latestServerEntry.timestamp > indicator.timestamp) {
                    progressIndicatorModel = ProgressIndicatorModel(indicator, emptyList())
                }
            }

            progressIndicatorModel ?: indicator
        }.stateIn(viewModelScope, sharingStarted, null)

    /**
     * Attachments from every composed entry, newest entry first, flattened into one list. Example:
     * an entry at t=5 with [a, b] and one at t=9 with [c] give [c, a, b]. Without a snapshot the
     * list is empty.
     */
    internal val attachmentsFlow = pagingStateFlow.map { pagingState ->
        pagingState.itemSnapshotList?.items?.filterIsInstance<ComposedEntryModel>()
            ?.sortedByDescending { entry -> entry.entry.timestamp }
            ?.mapNotNull { attachmentEntry ->
                val messageFormat = attachmentEntry.getMessageFormat()
                if (messageFormat is StaticContentFormat.AttachmentsFormat) {
                    return@mapNotNull messageFormat.attachments
                } else {
                    return@mapNotNull null
                }
            }?.flatten() ?: emptyList()
    }

    internal val conversationEvents =
        conversationClient.conversationEntriesPagingData(conversationFlow)
    internal val unreadMessageCount =
        conversationResultFlow
            .map {
                // Loading and error results carry no data, so they count as 0 unread.
                it.data?.unreadMessageCount
                    ?: 0
            }.stateIn(viewModelScope, sharingStarted, 0)

    /**
     * distinctUntilChangedBy on the result class means the state manager sees only changes of
     * result kind (e.g. Loading to Success), not each new conversation payload.
     */
    internal val telleTixState =
        TelleTixStateManager().telleTixStateFlow(
            remoteConfigFlow,
            fallbackContentFlow,
            conversationFlow.distinctUntilChangedBy { it::class },
            dorveNoSubmissionStatusFlow,
            pagingStateFlow,
            ::executeLoadingAction
        ).stateIn(viewModelScope, sharingStarted, TelleTixStateManager.ChatState.Loading)

    /**
     * Updated only through updateLastEntry, never moved to an older timestamp.
     */
    internal val lastEntry = MutableStateFlow<ChatFeedEntry?>(null)
    internal val lastEntryFlow = lastEntry.asStateFlow()

    override fun getConversationFlow() = conversationFlow

    /** Ends the conversation on the service (the options screen's end chat). */
    override suspend fun endSession() = (conversationClient as InternalConversationClient).closeConversation()

    override fun getRemoteConfigFlow() = remoteConfigFlow

    override fun setDorveNoSubmissionStatus(submissionStatus: DorveNoRouteShared.DorveNoSubmissionStatus) {
        dorveNoSubmissionStatus.value = submissionStatus
    }

    /**
     * Runs the side effect a chat state asks for. The resend cases do nothing unless the remote
     * configuration has already loaded successfully, and states not listed are only logged.
     */
    private suspend fun executeLoadingAction(chatState: TelleTixStateManager.ChatState) {
        logger.log(Level.INFO, "ExecuteLoadingAction for state: ${chatState.name}")
        when (chatState) {
            TelleTixStateManager.ChatState.InitialLoad ->
                navigator(TelleTixDestination.DorveNo(TelleTixDestination.DorveNo.DorveNoMode.ConversationStart))
            TelleTixStateManager.ChatState.ResendConversationStart ->
                (remoteConfigFlow.value as? Result.Success<RemoteConfiguration>)
                    ?.data
                    ?.let { remoteConfiguration ->
                        (conversationClient as InternalConversationClient).refreshConversation(
                            remoteConfiguration,
                            getHistoryLoadingEnabled()
                        )
                    }
            // This returns once the fetch is launched, so the completion log below runs before the
            // new configuration arrives.
            TelleTixStateManager.ChatState.FallbackMessage ->
                updateRemoteConfiguration()
            // Needs both a loaded configuration and an unsent entry in the paging state; otherwise
            // nothing is resent or logged.
            TelleTixStateManager.ChatState.ResendTranscriptEntry ->
                (remoteConfigFlow.value as? Result.Success<RemoteConfiguration>)
                    ?.data
                    ?.let { remoteConfiguration ->
                        pagingStateFlow.value.unsentEntry?.let {
                            (conversationClient as InternalConversationClient).resendEntry(
                                it,
                                remoteConfiguration
                            )
                        }
                    }?.logResult()
            TelleTixStateManager.ChatState.RetryDorveNo ->
                dorveNoSubmissionStatus.value = DorveNoRouteShared.DorveNoSubmissionStatus.Unsubmitted
            else -> {}
        }
        logger.log(Level.INFO, "ExecuteLoadingAction complete for state: ${chatState.name}")
    }

    /**
     * Whatever the fetch returns, success or error, replaces remoteConfigState and flows on to
     * remoteConfigFlow and fallbackContent.
     */
    private fun updateRemoteConfiguration() {
        viewModelScope.launch {
            remoteConfigState.value =
                (coreClient as InternalCoreClient).remoteConfigurationService.fetchRemoteConfiguration()
        }
    }

    /**
     * Example: an Error whose exception message is "timeout" logs "Error<ConversationEntry>:
     * timeout"; a result with no exception message logs only the class name.
     */
    private fun Result<ConversationEntry>.logResult() {
        val exceptionMessage = (this as? Result.Error)?.exception?.message?.let { message ->
            ": $message"
        } ?: ""
        val successString = "${this::class.java.simpleName}<ConversationEntry>$exceptionMessage"

        logger.log(Level.INFO, successString)
    }

    /**
     * The reply result goes to updateLastEntry, so a successful reply newer than lastEntry becomes
     * the new last entry.
     */
    override fun sendReply(optionItem: OptionItem) {
        viewModelScope.launch {
            conversationClient
                .asThrottledConversationClient()
                .replyThrottle
                .execute(optionItem)
                .updateLastEntry()
        }
    }

    /**
     * Returns the launched Job, or null when the entry is not a FormMessage; the form result is
     * not passed to updateLastEntry.
     */
    fun submitForm(conversationEntryModel: ConversationEntryModel) =
        (conversationEntryModel.message as? Message.FormMessage)?.let { formMessage ->
            viewModelScope.launch {
                conversationClient
                    .asThrottledConversationClient()
                    .formThrottle
                    .execute(formMessage)
            }
        }

    /**
     * Results without data, such as errors, are ignored. A new entry replaces the current one only
     * when strictly newer. Example: last at 200, update at 200 keeps the old one; an update at 250
     * replaces it.
     */
    internal fun Result<ConversationEntry>.updateLastEntry() = data?.let { updatedEntry ->
        val lastTimestamp = lastEntry.value?.timestamp
        if (lastTimestamp == null || updatedEntry.timestamp > lastTimestamp) {
            lastEntry.value = updatedEntry.toTelleTixEntry()
        }
    }

    /**
     * History loading is turned off while an unsent entry is waiting in the paging state.
     */
    private fun getHistoryLoadingEnabled() =
        historyEnabled && pagingStateFlow.value.unsentEntry == null

    companion object {
        /**
         * Used as the logger's name in the logger field above.
         */
        private val className = TelleTixViewModel::class.java.name
    }
}
