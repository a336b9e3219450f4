/*
 * Builds the lazy chat feed list as a function over LazyListScope. It adds a typing indicator item
 * first, then one TelleTixItem per paged entry, then the date break item last. The click callbacks
 * and the shared state are passed into each paged item together with its index, so the item reads
 * its entry from the pager itself.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination

// Fills the chat feed list: typing indicator, the paged entries, then the date break.
class TelleTixListContent(
    private val pagingItems: LazyPagingItems<ChatFeedEntry>,
    private val dateBreak: ChatFeedEntry.DateBreakModel,
    private val progressIndicator: ChatFeedEntry.ProgressIndicatorModel?,
    private val isTyping: Boolean,
    private val onEntryClick: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    private val onDestinationClick: (TelleTixDestination) -> Unit,
    private val onOptionClick: (OptionItem) -> Unit,
    private val state: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The fixed key keeps this item identified across updates; it is emitted even when
        // isTyping is false, and TypingIndicatorItem decides what to show.
        scope.item(key = "typingIndicator") {
            TypingIndicatorItem(
                progressIndicator = progressIndicator,
                isTyping = isTyping,
            )
        }

        // Keys join timestamp and id, so timestamp 42 with id "a" gives "42-a" and the entry keeps
        // its slot as pages load; contentType lets the list reuse compositions only between
        // entries that share a contentType.
        scope.items(
            count = pagingItems.itemCount,
            key = pagingItems.itemKey { feedItem -> "${feedItem.timestamp}-${feedItem.id}" },
            contentType = pagingItems.itemContentType { feedItem -> feedItem.contentType },
        ) { index ->
            TelleTixItem(
                pagingItems = pagingItems,
                onClick = onEntryClick,
                onNavigate = onDestinationClick,
                onOptionClick = onOptionClick,
                state = state,
                index = index,
            )
        }

        // Lazy list keys must be unique, so headerId must not match "typingIndicator" or any entry
        // key.
        scope.item(key = dateBreak.headerId) {
            DateBreakItem(entry = dateBreak)
        }
    }
}
