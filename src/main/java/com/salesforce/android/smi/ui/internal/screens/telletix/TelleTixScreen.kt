package com.salesforce.android.smi.ui.internal.screens.telletix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.domain.TelleTixPagingState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessageFormat
import com.salesforce.android.smi.ui.internal.common.domain.extensions.requiresDorveNoForm
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoRouteShared
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager.ChatState
import com.salesforce.android.smi.ui.internal.screens.telletix.component.TelleTix
import com.salesforce.android.smi.ui.internal.screens.telletix.component.fallbackmessage.FallbackMessageDialog
import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.TelleTixInputBar
import com.salesforce.android.smi.ui.internal.screens.telletix.component.loading.LoadingFeedPlaceholder
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat

/**
 * The chat feed's route: it follows the view model's flows, hands the list's paging state back to
 * it, and shows the loading placeholder, the fallback message, or the feed with its input bar.
 *
 * @param navBackStackEntry Carries the entry to open the feed at ("entryId").
 * @param onExit Leaves the chat (back, and closing the fallback message).
 * @param onNavigate Opens another chat screen.
 */
@Composable
internal fun TelleTixRoute(
    navBackStackEntry: NavBackStackEntry,
    state: SMIGlobalState,
    viewModel: TelleTixViewModel,
    onExit: () -> Unit = state.onDismiss,
    onNavigate: (TelleTixDestination) -> Unit = state::navigateTo,
    title: String = stringResource(R.string.smi_chat_feed_title),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    val chatState by viewModel.telleTixState.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val progressIndicator by viewModel.progressIndicatorState.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val unreadMessageCount by viewModel.unreadMessageCount.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val networkIndicatorState by viewModel.networkIndicatorState.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val businessHours by viewModel.connectionState.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val lastEntry by viewModel.lastEntryFlow.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val items = viewModel.conversationEvents.collectAsLazyPagingItems()
    val openedTimestamp = remember { System.currentTimeMillis() }

    // The state transitions read the list's paging state (refreshing, unsent entry). Only the first load counts as
    // refreshing: each stored entry reloads the list, and that must not swap the feed and its input draft for the
    // loading placeholder.
    var loaded by remember { mutableStateOf(false) }
    LaunchedEffect(items.loadState.source.refresh, items.loadState.source.prepend, items.itemSnapshotList) {
        loaded = loaded || items.loadState.source.refresh is LoadState.NotLoading
        viewModel.pagingState.value = TelleTixPagingState(
            refreshState = if (loaded) LoadState.NotLoading(false) else items.loadState.source.refresh,
            prependState = items.loadState.source.prepend,
            itemSnapshotList = items.itemSnapshotList,
        )
    }

    val telleTixState = TelleTixState(
        chatState = chatState,
        openedTimestamp = openedTimestamp,
        attachmentButtonEnabled = true,
        progressIndicator = progressIndicator,
        unreadMessageCount = unreadMessageCount,
        networkIndicatorState = networkIndicatorState,
        businessHours = businessHours,
        openToEntryId = navBackStackEntry.arguments?.getString("entryId"),
        lastOutboundEntry = lastEntry,
    )

    ScreenScaffold(
        title = title,
        onBack = onExit,
        actions = {
            IconButton(onClick = { onNavigate(TelleTixDestination.OptionsDestination.Options()) }) {
                ComposableSingletonsTelleTixScreenKt.lambda()
            }
        },
    ) { onMessage ->
        TelleTixScreen(
            telleTixState = telleTixState,
            items = items,
            fallbackMessage = viewModel.fallbackContentFlow.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner).value,
            viewModel = viewModel,
            onExit = onExit,
            onNavigate = onNavigate,
            onMessage = onMessage,
        )
    }
}

/** The feed's content for one [TelleTixState]. */
@Composable
private fun TelleTixScreen(
    telleTixState: TelleTixState,
    items: LazyPagingItems<ChatFeedEntry>,
    fallbackMessage: String?,
    viewModel: TelleTixViewModel,
    onExit: () -> Unit,
    onNavigate: (TelleTixDestination) -> Unit,
    onMessage: (String) -> Unit,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize()) {
        when (telleTixState.chatState) {
            ChatState.FallbackMessage -> FallbackMessageDialog(message = fallbackMessage, onDismiss = onExit)
            ChatState.TelleTix, ChatState.MidSessionDorveNoRequired, ChatState.MidSessionDorveNoSubmitted -> {
                TelleTix(
                    fallbackTimestamp = telleTixState.openedTimestamp,
                    items = items,
                    progressModel = telleTixState.progressIndicator,
                    unreadCount = telleTixState.unreadMessageCount,
                    networkIndicatorState = telleTixState.networkIndicatorState,
                    showBanner = !telleTixState.businessHours,
                    focusId = telleTixState.openToEntryId,
                    currentEntry = telleTixState.lastOutboundEntry,
                    isTyping = telleTixState.progressIndicator?.active == true,
                    onRead = viewModel::readEntry,
                    onRetry = viewModel::retryEntry,
                    onNavigate = onNavigate,
                    onSelection = { entry -> entry.destination()?.let(onNavigate) },
                    onReply = viewModel::sendReply,
                )
                TelleTixInputBar(
                    chatState = telleTixState.chatState,
                    inputEnabled = telleTixState.attachmentButtonEnabled,
                    onSend = remember(viewModel, context) { TelleTixMessageSender(viewModel, context) },
                    onMidSessionStart = {
                        // A pre-chat form to fill opens it; otherwise the pre-chat counts as submitted.
                        val configuration = (viewModel.remoteConfigFlow.value as? Result.Success)?.data
                        if (configuration?.requiresDorveNoForm() == true || configuration?.termsAndConditions?.isTermsAndConditionsEnabled == true) {
                            onNavigate(TelleTixDestination.DorveNo(TelleTixDestination.DorveNo.DorveNoMode.SessionStart))
                        } else {
                            viewModel.setDorveNoSubmissionStatus(DorveNoRouteShared.DorveNoSubmissionStatus.Submitted)
                        }
                    },
                    sendTypingEvent = viewModel::sendTypingEvent,
                    onMenuItemSelected = onMessage,
                )
            }
            else -> LoadingFeedPlaceholder(loading = true)
        }
    }
}

/** The screen an entry opens: a form message its form, other entries none. */
private fun ChatFeedEntry.destination(): TelleTixDestination? =
    (this as? InternalTelleTixEntry.ComposedEntryModel)
        ?.takeIf { it.getMessageFormat() is FormFormat }
        ?.let { TelleTixDestination.Form(it.entry.identifier) }
