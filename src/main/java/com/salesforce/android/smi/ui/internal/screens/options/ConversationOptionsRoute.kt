/*
 * Builds the conversation options screen, where a user can search the conversation, pick client
 * menu items, open the transcript viewer or end the chat. The route creates a view model from the
 * shared conversation state, collects its flows and passes plain values and callbacks to a
 * stateless screen. The screen keeps a single piece of local state, a flag that switches its body
 * between the default content and an end-chat confirmation dialog. Ending the session is a suspend
 * call whose result decides whether the screen closes or returns to its default content.
 */
package com.salesforce.android.smi.ui.internal.screens.options

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry.ConversationEntryModel
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ActionButtonWithColors
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogContent
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogText
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.screens.options.components.ClientMenu
import com.salesforce.android.smi.ui.internal.screens.options.components.SearchPanel
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * Wires the global state and shared conversation objects into the screen. The default navigation
 * lambdas both route through state.navigateTo, so callers only override them to redirect
 * navigation.
 */
@Composable
internal fun ConversationOptionsRoute(
    state: SMIGlobalState,
    shared: ConversationOptionsRouteShared,
    onNavigateBack: () -> Unit = { state.navigateTo(TelleTixDestination.PopBackStack) },
    onNavigate: (TelleTixDestination) -> Unit = { state.navigateTo(it) },
    model: ConversationOptionsViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a ConversationOptionsViewModel, so
            // the cast holds only because this viewModel call asks for that type through the model
            // parameter.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // viewModel() runs this factory only when no instance exists yet for the owner, so
                // the callbacks captured here come from the composition that first created the
                // model and are kept after later recompositions.
                return ConversationOptionsViewModel(
                    conversation = shared.getConversationFlow(),
                    pagedItems = shared.pagingStateFlow,
                    onSelect = shared::sendReply,
                    onBack = onNavigateBack,
                    onNavigate = onNavigate,
                ) as T
            }
        },
    ),
) {
    // Supplies the two feature flags that decide which action buttons the default content shows.
    val uiConfiguration = state.uiConfiguration

    // Each flow is collected only while the lifecycle is at least STARTED, and every new value
    // recomposes the screen below.
    val recentSearches by model.recentSearches.collectAsStateWithLifecycle()
    val searchQuery by model.searchQueryState.collectAsStateWithLifecycle()
    val searchResults by model.searchResults.collectAsStateWithLifecycle()
    val clientMenuOptions by model.clientMenuOptions.collectAsStateWithLifecycle()

    // Closing goes through onNavigate with PopBackStack rather than onNavigateBack, and ending the
    // session calls shared directly rather than going through the view model.
    ConversationOptionsScreen(
        allowTranscriptDownload = uiConfiguration.transcriptConfiguration.allowTranscriptDownload,
        allowEndChat = uiConfiguration.conversationOptionsConfiguration.allowEndChat,
        recentQueries = recentSearches,
        searchQuery = searchQuery,
        searchResults = searchResults,
        onQueryChanged = model::submitQuery,
        onRemoveRecentQuery = model::removeRecentQuery,
        onSelectSearchResult = model::selectSearchResult,
        menuItems = clientMenuOptions,
        onSelectMenuItem = model::selectMenuItem,
        onNavigateToTranscriptViewer = { onNavigate(TelleTixDestination.OptionsDestination.TranscriptViewer()) },
        onEndSession = shared::endSession,
        onClose = { onNavigate(TelleTixDestination.PopBackStack) },
    )
}

/**
 * Holds no state of its own apart from the dialog flag, so it can be driven entirely by the values
 * and callbacks it receives.
 */
@Composable
internal fun ConversationOptionsScreen(
    allowTranscriptDownload: Boolean,
    allowEndChat: Boolean,
    recentQueries: List<String>,
    searchQuery: String,
    searchResults: List<ConversationEntryModel>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    onSelectSearchResult: (ConversationEntryModel) -> Unit,
    menuItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem) -> Unit,
    onNavigateToTranscriptViewer: () -> Unit,
    onEndSession: suspend () -> Result<*>,
    onClose: () -> Unit,
) {
    // remember keeps the flag across recompositions but not across a configuration change, after
    // which the dialog starts hidden again.
    val showEndDialog = remember { mutableStateOf(false) }
    // Used for both the system back gesture and the toolbar back arrow, so going back while the
    // dialog is showing leaves the whole screen rather than only hiding the dialog.
    val onDismiss = {
        onClose()
        showEndDialog.value = false
    }
    // Intercepts the system back press while this screen is composed so it follows the same path
    // as the toolbar arrow.
    BackHandler(onBack = onDismiss)

    // The content padding from the scaffold is discarded, so the content handles its own insets.
    ScreenScaffold(
        title = stringResource(R.string.smi_participant_client_menu_title),
        onBack = onDismiss,
        containerColor = MaterialTheme.brandingTokens.telleTix.chatBackground,
    ) { _ ->
        if (showEndDialog.value) {
            // The dialog takes the place of the default content instead of drawing over it, so the
            // search panel is not composed while it is visible.
            EndChatDialog(
                onEndSession = onEndSession,
                onDismiss = { sessionEnded ->
                    if (sessionEnded) {
                        // The session ended, so the screen is left; the flag is not reset because
                        // the screen goes away.
                        onClose()
                    } else {
                        // Cancelling or failing to end the session brings back the default
                        // content.
                        showEndDialog.value = false
                    }
                },
            )
        } else {
            DefaultScreen(
                allowTranscriptDownload = allowTranscriptDownload,
                allowEndChat = allowEndChat,
                recentQueries = recentQueries,
                searchQuery = searchQuery,
                searchResults = searchResults,
                onQueryChanged = onQueryChanged,
                onRemoveRecentQuery = onRemoveRecentQuery,
                onSelectSearchResult = onSelectSearchResult,
                menuItems = menuItems,
                onSelectMenuItem = onSelectMenuItem,
                onNavigateToTranscriptViewer = onNavigateToTranscriptViewer,
                onEndChat = { showEndDialog.value = true },
            )
        }
    }
}

/**
 * Puts the client menu and the optional action buttons in the search panel header, so they appear
 * above the search field and its results.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DefaultScreen(
    allowTranscriptDownload: Boolean,
    allowEndChat: Boolean,
    recentQueries: List<String>,
    searchQuery: String,
    searchResults: List<ConversationEntryModel>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    onSelectSearchResult: (ConversationEntryModel) -> Unit,
    menuItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem) -> Unit,
    onNavigateToTranscriptViewer: () -> Unit,
    onEndChat: () -> Unit,
) {
    // recentQueryClick hands over an Int index, which is passed on unchanged as the index of the
    // recent query to remove.
    SearchPanel(
        modifier = Modifier.fillMaxSize(),
        recentQueries = recentQueries,
        searchQuery = searchQuery,
        searchResults = searchResults,
        onValueChanged = onQueryChanged,
        recentQueryClick = onRemoveRecentQuery,
        onEntryClick = onSelectSearchResult,
        topHeaderContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.large),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shows the participant client menu items; a selection is passed back as an
                // OptionItem.
                ClientMenu(
                    menuItems = menuItems,
                    onSelectMenuItem = onSelectMenuItem,
                )

                // Shown only when transcript download is enabled in the UI configuration.
                if (allowTranscriptDownload) {
                    // The ripple uses the branded color, with its own alpha for every interaction state
                    val rippleColor = MaterialTheme.brandingTokens.options.participantClientMenuButtonSelected
                    // The alpha comes from the branded color itself; for example, a color with
                    // alpha 0.2 gives 0.2 for the dragged, focused, hovered and pressed states
                    // alike.
                    val rippleAlpha = rippleColor.alpha
                    // The custom ripple applies only inside this block, so the end-chat button
                    // below keeps the default ripple.
                    CompositionLocalProvider(
                        LocalRippleConfiguration provides RippleConfiguration(
                            rippleColor,
                            RippleAlpha(rippleAlpha, rippleAlpha, rippleAlpha, rippleAlpha),
                        )
                    ) {
                        // Opens the transcript viewer destination when clicked.
                        ActionButtonWithColors(
                            text = stringResource(R.string.smi_transcript_request_button),
                            containerColor = MaterialTheme.brandingTokens.options.participantClientMenuButton,
                            contentColor = MaterialTheme.brandingTokens.options.participantClientMenuButtonText,
                            shape = RoundedCornerShape(SMIDimens.Radius.large),
                            border = BorderStroke(SMIDimens.Stroke.thin, MaterialTheme.brandingTokens.options.participantClientMenuButtonBorder),
                            padding = PaddingValues(SMIDimens.Padding.medium),
                            onClick = onNavigateToTranscriptViewer
                        )
                    }
                }

                // Shown only when ending the chat is allowed; the button only raises the dialog
                // flag, and the session is ended from the dialog.
                if (allowEndChat) {
                    ActionButtonWithColors(
                        text = stringResource(R.string.smi_end_chat_menu_button),
                        containerColor = MaterialTheme.brandingTokens.options.participantClientMenuButton,
                        contentColor = MaterialTheme.brandingTokens.options.participantClientMenuButtonText,
                        shape = RoundedCornerShape(SMIDimens.Radius.large),
                        border = BorderStroke(SMIDimens.Stroke.thin, MaterialTheme.brandingTokens.options.participantClientMenuButtonBorder),
                        padding = PaddingValues(SMIDimens.Padding.medium),
                        onClick = onEndChat
                    )
                }
            }
        }
    )
}

/**
 * Turns the outcome of the end-session call into a single yes or no for the caller.
 */
@Composable
private fun EndChatDialog(
    onEndSession: suspend () -> Result<*>,
    onDismiss: (Boolean) -> Unit,
) {
    // The dialog runs onEndSession on confirmation. onClose reports true only when the value it
    // receives is a Result.Success, and any other value reports false, which sends the screen back
    // to its default content instead of closing it.
    LeaveScreenDialogContent(
        text = LeaveScreenDialogText(
            title = stringResource(R.string.smi_end_chat_title),
            subTitle = stringResource(R.string.smi_end_chat_subtitle),
            leaveText = stringResource(R.string.smi_end_chat_confirmation_button),
            cancelText = stringResource(R.string.smi_end_chat_cancel),
            loadingText = stringResource(R.string.smi_loading_screen_accessibility),
            errorText = stringResource(R.string.smi_end_chat_error_message),
        ),
        colors = LeaveScreenDialogColors(
            background = MaterialTheme.brandingTokens.options.endChatConfirmationBackground,
            content = MaterialTheme.brandingTokens.options.endChatConfirmationText,
            leaveButtonBorder = MaterialTheme.brandingTokens.options.endChatConfirmationButtonBorder,
            leaveButton = MaterialTheme.brandingTokens.options.endChatConfirmationButtonBackground,
            leaveButtonText = MaterialTheme.brandingTokens.options.endChatConfirmationButtonText,
            cancelButtonText = MaterialTheme.brandingTokens.options.endChatConfirmationButtonCancelText,
            cancelButton = MaterialTheme.brandingTokens.options.endChatConfirmationButtonCancelBackground,
        ),
        onConfirmResult = onEndSession,
        onClose = { onDismiss(it is Result.Success) },
    )
}
