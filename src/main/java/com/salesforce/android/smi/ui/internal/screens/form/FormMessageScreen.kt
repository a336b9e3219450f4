/*
 * Builds the full-screen form for one conversation entry and renders it. FormMessageRoute reads
 * the entry id from the navigation arguments and finds that entry in the shared feed's current
 * paging snapshot. It wraps the entry in a FormMessageViewModel and collects that model's flows
 * into plain values for FormMessageScreen. FormMessageScreen holds no state of its own. It shows
 * either the exit-confirmation dialog or the current single-input section, and it reports every
 * navigation intent back through onMoveSection with a step of -1 or 1.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import androidx.activity.compose.BackHandler
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialog
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogText
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel
import com.salesforce.android.smi.ui.internal.screens.form.components.FormMessageSectionContainer
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * The entry is looked up once in the current paging snapshot, so a form whose entry is missing or
 * not yet loaded there gets no view model. The shared argument must be a TelleTixViewModel, or the
 * cast throws.
 */
@Composable
internal fun FormMessageRoute(
    backStackEntry: NavBackStackEntry,
    state: SMIGlobalState,
    shared: FormRouteShared,
    onDismiss: () -> Unit = remember(state) { { state.navController.popBackStack() } },
    entryId: String? = backStackEntry.arguments?.getString("entryId"),
    formViewModel: FormMessageViewModel? = entryId
        ?.let { id ->
            (shared as TelleTixViewModel).pagingStateFlow.value
                .itemSnapshotList
                ?.firstOrNull { (it as? ChatFeedEntry.ConversationEntryModel)?.entry?.entryId == id }
                as ChatFeedEntry.ConversationEntryModel?
        }
        ?.let { model ->
            // Factory creating the form view model for the matched conversation entry
            viewModel<FormMessageViewModel>(
                factory = object : ViewModelProvider.Factory {
                    // The factory ignores modelClass and always builds a FormMessageViewModel, so
                    // the unchecked cast to T only holds because the single call site requests
                    // that type. The viewModel call keeps the built instance in the current
                    // ViewModelStoreOwner, so later recompositions reuse it rather than calling
                    // the factory again.
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        FormMessageViewModel(
                            model = model,
                            onSubmit = { (shared as TelleTixViewModel).submitForm(model) },
                            dismissForm = onDismiss,
                        ) as T
                },
            )
        },
) {
    // A missing entryId and an entry absent from the snapshot both end here with a null model. In
    // that case the LaunchedEffect keyed on Unit calls onDismiss once, on first composition,
    // instead of showing an empty screen.
    formViewModel?.let { viewModel ->
        FormMessageScreen(
            title = viewModel.title,
            showLeaveDialog = viewModel.showLeaveDialog.collectAsStateWithLifecycle().value,
            progress = viewModel.progress.collectAsStateWithLifecycle().value,
            currentSection = viewModel.currentSection.collectAsStateWithLifecycle().value,
            onDismissForm = onDismiss,
            onMoveSection = remember(viewModel) { viewModel::moveSection },
        )
    } ?: LaunchedEffect(Unit) { onDismiss() }
}

/**
 * Takes already-collected values and callbacks, so it can be driven directly with fixed inputs,
 * for example title "Survey", progress 0.5f and currentSection Pair(0, section).
 */
@Composable
internal fun FormMessageScreen(
    title: String,
    showLeaveDialog: Boolean,
    progress: Float,
    currentSection: Pair<Int, InputSection?>,
    onDismissForm: () -> Unit,
    onMoveSection: (Int) -> Unit,
) {
    // Always enabled, so the system back press never pops the screen by itself. It sends a step of
    // -1 to onMoveSection, which decides what going back means.
    BackHandler(true) { onMoveSection(-1) }

    // The top bar's back action sends the same -1 step as the system back press, so both behave
    // alike. The padding values passed to the content lambda are ignored.
    ScreenScaffold(
        title = title,
        onBack = { onMoveSection(-1) },
        containerColor = MaterialTheme.brandingTokens.form.formBackground,
    ) { _ ->
        val section = currentSection.second as? InputSection.SingleInputSection
        // Read once and used twice: as the dialog's visible title and as its paneTitle, so
        // accessibility services announce the dialog when it appears.
        val screenTitle = stringResource(R.string.smi_form_message_exit_screen_title)
        // The dialog also appears when the current section is null or is not a SingleInputSection,
        // for example Pair(2, null). Confirming calls onDismissForm, and closing the dialog sends
        // a step of 1.
        if (showLeaveDialog || section == null) {
            LeaveScreenDialog(
                modifier = Modifier.semantics { paneTitle = screenTitle },
                text = LeaveScreenDialogText(
                    title = screenTitle,
                    subTitle = stringResource(R.string.smi_form_message_exit_screen_subtitle),
                    leaveText = stringResource(R.string.smi_form_message_exit_screen_confirm),
                    cancelText = stringResource(R.string.smi_form_message_exit_screen_cancel),
                ),
                colors = LeaveScreenDialogColors(
                    background = MaterialTheme.brandingTokens.form.formBackground,
                    leaveButton = MaterialTheme.brandingTokens.form.formConfirmationButtonLeave,
                    leaveButtonText = MaterialTheme.brandingTokens.form.formConfirmationButtonLeaveText,
                    leaveButtonBorder = MaterialTheme.brandingTokens.form.formConfirmationButtonLeave,
                    cancelButton = MaterialTheme.brandingTokens.form.formConfirmationButtonCancel,
                    cancelButtonText = MaterialTheme.brandingTokens.form.formConfirmationButtonCancelText,
                ),
                onConfirm = onDismissForm,
                onClose = { onMoveSection(1) },
            )
        } else {
            // The form's progress value is passed as the container's weight, and the section here
            // is already known to be a non-null SingleInputSection.
            FormMessageSectionContainer(
                modifier = Modifier,
                weight = progress,
                moveSection = onMoveSection,
                section = section,
            )
        }
    }
}
