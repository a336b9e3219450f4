package com.salesforce.android.smi.ui.internal.common.domain

import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry

/**
 * Both load states start as NotLoading(false). A null snapshot means no unsent entry.
 */
internal data class TelleTixPagingState(
    val refreshState: LoadState = LoadState.NotLoading(false),
    val prependState: LoadState = LoadState.NotLoading(false),
    val itemSnapshotList: ItemSnapshotList<ChatFeedEntry>? = null,
) {

    /**
     * Returns the first unsent message in the conversation,
     * ensuring that there are no other local messages in front of it.
     */
    val unsentEntry: InternalTelleTixEntry.ComposedEntryModel?
        get() {
            // Get the entries
            val entries = itemSnapshotList ?: return null

            // Get the first local entry
            val firstLocalEntryIndex = entries
                .indexOfFirst {
                    (it as? InternalTelleTixEntry.ComposedEntryModel)?.isLocal ?: false
                }
            // With no local entries, no entry can be unsent.
            if (firstLocalEntryIndex == -1) return null

            // Get the first "unsent" entry
            val firstUnsentEntryIndex = entries.indexOfFirst {
                val composedEntry = it as? InternalTelleTixEntry.ComposedEntryModel ?: return@indexOfFirst false
                composedEntry.isLocal &&
                    composedEntry.entry.error is NetworkError.ExpectationFailedError
            }
            // A different index means another local entry comes before the first failed one, or no
            // local entry failed. In either case there is no result.
            if (firstUnsentEntryIndex != firstLocalEntryIndex) return null

            // If both are equal, we met the conditions hence return the entry
            return entries.getOrNull(firstLocalEntryIndex) as InternalTelleTixEntry.ComposedEntryModel?
        }
}
