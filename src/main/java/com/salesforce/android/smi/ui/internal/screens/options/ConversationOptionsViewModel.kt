/*
 * Backs the options screen by turning the conversation and the loaded feed page into flows the UI
 * can collect. These flows are the client-menu options, the results of a message search and the
 * recent searches. The only mutable state held here is the search query, and it drives the search
 * results. Every exposed list starts in viewModelScope only when first collected, with an empty
 * list as its initial value. A selection is handed to the onSelect and onNavigate callbacks, which
 * lead away from this screen.
 */
package com.salesforce.android.smi.ui.internal.screens.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.common.domain.TelleTixPagingState
import com.salesforce.android.smi.ui.internal.common.domain.RecentSearchHistoryRepository
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessageText
import com.salesforce.android.smi.ui.internal.common.domain.extensions.Empty
import com.salesforce.android.smi.ui.ChatFeedEntry.ConversationEntryModel
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class ConversationOptionsViewModel(
    conversation: Flow<Result<Conversation?>>,
    pagedItems: Flow<TelleTixPagingState>,
    private val onSelect: ((OptionItem) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") onBack: () -> Unit,
    private val onNavigate: (route: TelleTixDestination) -> Unit,
) : ViewModel() {
    private val recentSearchHistoryRepository: RecentSearchHistoryRepository = RecentSearchHistoryRepository.getInstance(Unit)

    val recentSearches = recentSearchHistoryRepository
        .searchHistory
        .stateIn(viewModelScope, SharingStarted.Lazily, listOf())

    /**
     * Only Success results are used, so loading and error results leave the last list in place.
     * Success data that is null or not a Conversation gives an empty list. Participants without a
     * client menu add nothing.
     */
    val clientMenuOptions: StateFlow<List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>> = conversation
        .filterIsInstance<Result.Success<*>>()
        .map { result ->
            val conversation = result.data as? Conversation ?: return@map listOf()
            conversation.activeParticipants.flatMap { participant ->
                participant.clientMenu?.optionItems.orEmpty().filterIsInstance<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>()
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, listOf())

    private val searchQuery = MutableStateFlow(String.Empty)
    val searchQueryState = searchQuery.asStateFlow()

    /**
     * Recomputed whenever either the query or the paging state changes. Only message entries from
     * non-system senders in the current item snapshot are searched, and a missing snapshot gives
     * an empty list.
     */
    val searchResults: StateFlow<List<InternalTelleTixEntry.ComposedEntryModel>> =
        searchQueryState
            .combine(pagedItems) { query, pagingTelleTixState ->
                pagingTelleTixState.itemSnapshotList?.items
                    ?.filterIsInstance<InternalTelleTixEntry.ComposedEntryModel>()
                    ?.filter { composedTelleTixEntry ->
                        composedTelleTixEntry.contentType == "Message" && composedTelleTixEntry.entry.sender.roleType != ParticipantRoleType.System
                    }
                    ?.filter {
                        // Matching ignores case, so a query of "ord" finds "Order shipped". An
                        // entry with no message text never matches, because null == true is false.
                        it.getMessageText()?.contains(query, ignoreCase = true) == true
                    }
                    ?: listOf()
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, listOf())

    /**
     * StateFlow drops equal values, so resubmitting the same query does not recompute the results.
     */
    fun submitQuery(query: String) {
        searchQuery.value = query
    }

    fun removeRecentQuery(index: Int) = recentSearchHistoryRepository.remove(index)

    /** The query that found [entry] is kept among the recent searches, and the feed opens at it. */
    fun selectSearchResult(entry: ConversationEntryModel) {
        // Stores the query current at the moment of selection, read before navigation leaves the
        // screen.
        recentSearchHistoryRepository.add(searchQuery.value)
        onNavigate(TelleTixDestination.TelleTix(entry.identifier))
    }

    /** A client-menu option is sent as the user's reply, and the feed is shown again. */
    fun selectMenuItem(optionItem: OptionItem) {
        // When onSelect is null, no reply is sent and the screen only navigates back.
        onSelect?.invoke(optionItem)
        onNavigate(TelleTixDestination.PopBackStack)
    }

    companion object Factory
}
