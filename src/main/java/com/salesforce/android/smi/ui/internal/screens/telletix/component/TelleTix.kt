package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ChatFeedEntry.ConversationEntryModel
import com.salesforce.android.smi.ui.ChatFeedEntry.DateBreakModel
import com.salesforce.android.smi.ui.ChatFeedEntry.DorveNoReceiptModel
import com.salesforce.android.smi.ui.ChatFeedEntry.ProgressIndicatorModel
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry.AutomatedEntryModel
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry.ComposedEntryModel
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry.IgnoredEntryModel
import com.salesforce.android.smi.ui.internal.common.component.LocalViewComponents
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToStartIfNeeded
import com.salesforce.android.smi.ui.internal.common.domain.extensions.toTelleTixEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.EntryFocusState
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.openToEntryState
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.ProgressIndicatorEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.loading.ComposedEntryPlaceholder
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import kotlinx.coroutines.launch
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination

/**
 * Composable view to render a list of [ChatFeedEntry] based content.
 *
 * @param fallbackTimestamp The value to use when we do not have access to the [items]' loaded content.
 * @param items The feed of loaded items.
 * @param progressModel Optional progress indicator shown in the feed.
 * @param unreadCount The number of unread messages.
 * @param networkIndicatorState The current state of the network indicator.
 * @param showBanner Whether the banner should be shown or not.
 * @param focusId Optional entry ID to scroll to an entry on first load.
 * @param currentEntry The entry whose change scrolls the feed back to the start.
 * @param isTyping Flag if there is any typing happening
 * @param onRead Callback invoked when composable floats on display and a receipt should be sent.
 * @param onRetry Invoked when a retry attempt should be made.
 * @param onNavigate the delegated method when an item's click event should navigate.
 * @param onSelection Invoked when an entry is selected.
 * @param onReply Invoked when an option of an entry (a quick reply, list or carousel item) is chosen.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
internal fun ColumnScope.TelleTix(
    fallbackTimestamp: Long,
    items: LazyPagingItems<ChatFeedEntry>,
    progressModel: ChatFeedEntry.ProgressIndicatorModel?,
    unreadCount: Int,
    networkIndicatorState: NetworkIndicatorManager.NetworkIndicatorState,
    showBanner: Boolean,
    focusId: String?,
    currentEntry: ChatFeedEntry?,
    isTyping: Boolean,
    onRead: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onRetry: (ChatFeedEntry) -> Unit,
    onNavigate: (TelleTixDestination) -> Unit,
    onSelection: (ChatFeedEntry) -> Unit,
    onReply: (OptionItem) -> Unit = {},
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    var focusState by remember { mutableStateOf(EntryFocusState(entryId = focusId)) }
    // The date break takes the oldest loaded item's timestamp, or fallbackTimestamp while nothing
    // is loaded yet.
    val dateBreak = DateBreakModel(timestamp = items.itemSnapshotList.items.lastOrNull()?.timestamp ?: fallbackTimestamp)

    var lastTrackedEntryId by remember { mutableStateOf<String?>(null) }

    // Overlay visual indicator states
    val showScrollBadge by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // canScrollForward is false once the list cannot move further, so read receipts are sent only
    // while more of the feed lies beyond the viewport.
    val isScrolledToEnd by remember { derivedStateOf { !listState.canScrollForward } }
    val firstVisibleIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // Keyed entries keep the first visible entry in place as new ones come in below it; a feed that showed its newest
    // entry, once its first load has scrolled, moves on to the new one instead.
    LaunchedEffect(listState) {
        var newest: Any? = null
        var loaded = false
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.firstOrNull() }.collect { first ->
            if (loaded && first != null && first.index > 0 && first.key == newest) listState.scrollToItem(0)
            else newest = first?.takeIf { it.index == 0 }?.key
            loaded = focusState.scrolled
        }
    }

    // Send a read receipt for the first visible entry
    if (!isScrolledToEnd) {
        val snapshot = items.itemSnapshotList
        // The index is read from itemSnapshotList rather than items[i], so reading it here does
        // not trigger a page load. An index at or past the snapshot size, such as the trailing
        // date break, yields null instead of throwing.
        val visibleEntry = if (firstVisibleIndex < snapshot.size) snapshot[firstVisibleIndex] else null
        (visibleEntry as? ComposedEntryModel)
            ?.takeIf { it.needsReadReceipt }
            ?.let { onRead(it) }
    }

    LaunchedEffect(currentEntry?.keyId) {
        // lastTrackedEntryId is null on the first run, so the first composition always scrolls to
        // the start. Later runs scroll only when the entry key differs from the one last seen.
        if (lastTrackedEntryId == null || currentEntry?.keyId != lastTrackedEntryId) {
            lastTrackedEntryId = currentEntry?.keyId
            listState.scrollToStartIfNeeded()
        }
    }

    LaunchedEffect(items.loadState.source.refresh, progressModel?.active, showScrollBadge) {
        val isRefreshComplete = items.loadState.source.refresh is LoadState.NotLoading
        // This scrolls only after the refresh has finished and while the first item is still
        // visible. A user who has scrolled away stays where they are. The effect also re-runs when
        // the progress indicator toggles or the badge appears or disappears.
        if (!showScrollBadge &&
            (progressModel?.active == true || isRefreshComplete) &&
            isRefreshComplete
        ) {
            // In reverseLayout, index 0 is the bottom.
            listState.scrollToStartIfNeeded()
        }
    }

    LaunchedEffect(items.loadState.source.refresh) {
        if (items.loadState.source.refresh is LoadState.NotLoading) {
            // The focus jump happens once, on the first completed refresh. Later refreshes leave
            // the scroll position alone because scrolled stays true.
            if (focusState.scrolled.not()) {
                // Try to scroll to the focus entry, or fallback to scrolling to the start.
                val target = focusState.entryId?.let { id ->
                    items.itemSnapshotList
                        .indexOfFirst { item ->
                            (item as? ConversationEntryModel)?.entry?.entryId == id
                        }
                        .takeIf { it >= 0 }
                }

                // A missing focusId, or an id not found in the loaded snapshot (index -1), falls
                // back to scrolling to the start.
                if (target != null) {
                    listState.scrollToItem(target)
                } else {
                    listState.scrollToStartIfNeeded()
                }

                if (focusState.scrolled.not()) {
                    focusState.scrolled = true
                }
            }
        }
    }

    // stringResource is composable, so it is resolved here; the semantics lambda cannot call it.
    val list = stringResource(R.string.smi_chat_feed_accessibility)

    // weight(1f) makes the feed take whatever height the enclosing column leaves over.
    Box(modifier = Modifier.fillMaxSize().weight(1f), contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            ServiceUnavailableBanner(networkState = networkIndicatorState, bannerEnabled = showBanner)
            // With reverseLayout, item 0 is drawn at the bottom. The progress item therefore sits
            // at the bottom, paged items stack upward, and the date break, added last, appears at
            // the top.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = SMIDimens.Padding.large)
                    .semantics {
                        contentDescription = list
                    },
                state = listState,
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(SMIDimens.zero),
            ) {
                if (progressModel != null) {
                    item {
                        OverridableEntryContainer(progressModel) {
                            ProgressIndicatorEntry(model = progressModel, isVisible = isTyping)
                        }
                    }
                }
                // items[position] may trigger a page load and returns null for a not-yet-loaded
                // slot, which EntryContainer renders as a placeholder. Keyed by entry, so each entry keeps its own state
                // as new entries come in below it.
                items(
                    count = items.itemCount,
                    key = items.itemKey { "${it.timestamp}-${it.id}" },
                    contentType = items.itemContentType { it.contentType },
                ) { position ->
                    val entry = items[position]
                    OverridableEntryContainer(entry) {
                        EntryContainer(
                            entry = entry,
                            onSelection = onSelection,
                            entryFocusState = focusState,
                            onRetry = onRetry,
                            onNavigate = onNavigate,
                            onReply = onReply,
                        )
                    }
                }
                item {
                    OverridableEntryContainer(dateBreak) {
                        // remember keeps one no-op lambda instance across recompositions, so the
                        // container sees an unchanged argument.
                        SyntheticEntryContainer(dateBreak, remember { {} })
                    }
                }
            }
        }

        // Notification badge overlay
        NotificationBadge(showScrollBadge, unreadCount, null) {
            // The click handler runs outside composition, so scrolling needs the remembered
            // coroutine scope.
            coroutineScope.launch { listState.scrollToStartIfNeeded() }
        }
    }
}

/**
 * The main content container, that sets the scoping of data available to the entry.
 *
 * @param entry provides the context for scoping.
 * @param onSelection Invoked when an entry is selected.
 * @param entryFocusState The focus state provided to conversation entries.
 * @param onRetry this lambda is responsible should a delivery failure occur.
 * @param onNavigate the delegated method when an item's click event should navigate.
 */
@Composable
private fun EntryContainer(
    entry: ChatFeedEntry?,
    onSelection: (ChatFeedEntry) -> Unit,
    entryFocusState: EntryFocusState,
    onRetry: (ChatFeedEntry) -> Unit,
    onNavigate: (TelleTixDestination) -> Unit,
    onReply: (OptionItem) -> Unit,
) {
    when (entry) {
        // A null entry is an unloaded paging slot and shows a placeholder.
        null -> ComposedEntryPlaceholder()
        else -> {
            Box {
                when (entry) {
                    is DorveNoReceiptModel, is DateBreakModel -> SyntheticEntryContainer(entry, onSelection)

                    is ConversationEntryModel -> {
                        CompositionLocalProvider(openToEntryState provides entryFocusState) {
                            // Entries already of the internal type are used as is; others are
                            // converted first.
                            val internalEntry = entry as? InternalTelleTixEntry ?: entry.toTelleTixEntry()
                            when (internalEntry) {
                                is AutomatedEntryModel -> AutomatedEntryContainer(model = internalEntry)

                                is ComposedEntryModel -> ConversationEntryContainer(
                                    internalEntry,
                                    onRetry,
                                    onNavigate,
                                    onReply,
                                )

                                is IgnoredEntryModel -> Unit
                            }
                        }
                    }

                    is ProgressIndicatorModel -> Unit
                }
            }
        }
    }
}

@Composable
private fun LazyItemScope.OverridableEntryContainer(
    entry: ChatFeedEntry?,
    content: @Composable () -> Unit,
) {
    val components = LocalViewComponents.current
    val timestamp = entry?.timestamp?.toFloat()
    // Both fade specs are null, so items never fade; only moves are animated, with a
    // medium-stiffness spring.
    val modifier = Modifier
        .fillMaxWidth()
        .animateItem(
            fadeInSpec = null,
            placementSpec = spring(stiffness = Spring.StiffnessMedium),
            fadeOutSpec = null,
        )
        .semantics(mergeDescendants = true) {
            // Accessibility traversal follows entry timestamps. A null entry keeps the default
            // traversal order.
            timestamp?.let { traversalIndex = it }
        }

    Box(modifier = modifier) {
        // Entries are rendered through the view components, placeholders directly.
        entry?.let { components.ChatFeedEntry(it) { content() } } ?: content()
    }
}
