/*
 * Shows a transcript file, rendered with PdfPager, together with save and share actions, behind a
 * leave-confirmation dialog. TranscriptViewerRoute builds the view model from the global state and
 * starts retrieval once. It then feeds the collected Result<File> into TranscriptViewerScreen,
 * along with save and share callbacks bound to the current context. TranscriptViewerScreen owns
 * the dialog toggle and opens the share sheet as soon as a file arrives; otherwise it hands the
 * result to DisplayResult, which chooses a pager with an action row, a spinner or an error text by
 * result variant. Both system back and toolbar back only flip the dialog, and navigation happens
 * only on confirm.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialog
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogText
import com.salesforce.android.smi.ui.internal.common.component.LoadingSpinner
import com.salesforce.android.smi.ui.internal.common.component.PermissionGate
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.domain.extensions.shareFile
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.PdfPager
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.icons
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import java.io.File

/**
 * Fills the shared leave dialog with transcript strings and transcript branding colours, so
 * confirm and dismiss are the only behaviour callers supply.
 */
@Composable
private fun showTranscriptLeaveDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = LeaveScreenDialog(
    text = LeaveScreenDialogText(
        title = stringResource(id = R.string.smi_transcript_leave_title),
        subTitle = stringResource(id = R.string.smi_transcript_leave_subtitle),
        leaveText = stringResource(id = R.string.smi_transcript_leave_button),
        cancelText = stringResource(id = R.string.smi_transcript_cancel_button)
    ),
    colors = LeaveScreenDialogColors(
        background = MaterialTheme.brandingTokens.transcript.transcriptshapeBackground,
        content = MaterialTheme.brandingTokens.transcript.transcriptTextAlertDialog,
        leaveButton = MaterialTheme.brandingTokens.transcript.transcriptButtonLeave,
        leaveButtonText = MaterialTheme.brandingTokens.transcript.transcriptButtonLeaveText,
        leaveButtonBorder = MaterialTheme.brandingTokens.transcript.transcriptButtonLeaveBorder,
        cancelButton = MaterialTheme.brandingTokens.transcript.transcriptButtonCancel,
        cancelButtonText = MaterialTheme.brandingTokens.transcript.transcriptButtonCancelText,
        cancelButtonBorder = MaterialTheme.brandingTokens.transcript.transcriptButtonCancelBorder,
    ),
    onConfirm = onConfirm,
    onClose = onDismiss,
)

/**
 * Defaults pop the back stack and build the view model through a factory that captures the global
 * state, so callers normally pass only state.
 */
@Composable
internal fun TranscriptViewerRoute(
    state: SMIGlobalState,
    onBack: () -> Unit = { state.navigateTo(TelleTixDestination.PopBackStack) },
    model: TranscriptViewerViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always returns TranscriptViewerViewModel, so the
            // unchecked cast holds only when this factory is used for that type.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TranscriptViewerViewModel(state) as T
        }
    ),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Collection pauses while the lifecycle is below started, so no transcript updates reach the
    // UI in the background.
    val transcriptState = model.transcriptState.collectAsStateWithLifecycle()

    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // below.
    val transcriptTitle = stringResource(R.string.smi_transcript_title)

    // Keyed on Unit, so retrieval starts when the route enters composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        model.retrieveTranscript(context, transcriptTitle)
    }

    TranscriptViewerScreen(
        transcript = transcriptState.value,
        transcriptTitle = transcriptTitle,
        onBack = onBack,
        saveFile = remember<(File) -> Unit>(scope, context) {
            scope.saveFile(context)
        },
        shareFile = remember(context) { { file: File, name: String -> context.shareFile(name, file) } }
    )
}

@Composable
internal fun TranscriptViewerScreen(
    transcript: Result<File>,
    transcriptTitle: String?,
    onBack: () -> Unit,
    saveFile: (File) -> Unit,
    shareFile: (File, String) -> Unit,
) {
    // Plain remember, so the dialog state is lost if the composition is recreated.
    val shouldShowBackHandler = remember { mutableStateOf(false) }
    val title = stringResource(R.string.smi_transcript_title)
    val shareTitle = stringResource(R.string.smi_transcript_share_button_accessibility)

    // A toggle rather than a setter: the first back press shows the dialog and the next one hides
    // it again.
    fun toggleBackHandler() {
        shouldShowBackHandler.value = shouldShowBackHandler.value.not()
    }
    // Always enabled, so system back never pops this screen directly; leaving requires onConfirm
    // from the dialog.
    BackHandler(true) { toggleBackHandler() }

    ScreenScaffold(
        title = title,
        onBack = ::toggleBackHandler,
        containerColor = MaterialTheme.brandingTokens.transcript.transcriptshapeBackground
    ) { showSnackBar ->
        // If transcript is downloaded automatically open share
        LaunchedEffect(transcript.data) {
            // Keyed on the file, so sharing reruns only when a different file arrives; Loading,
            // Empty and Error expose no data and share nothing.
            transcript.data?.let { shareFile(it, shareTitle) }
        }

        // While the dialog is up, DisplayResult leaves composition, so the pager and action row
        // are not composed behind it.
        if (shouldShowBackHandler.value) {
            showTranscriptLeaveDialog(onConfirm = onBack, onDismiss = ::toggleBackHandler)
        } else {
            DisplayResult(
                title = title,
                result = transcript,
                transcriptTitle = transcriptTitle,
                shareTitle = shareTitle,
                saveFile = saveFile,
                shareFile = shareFile,
                showSnackBar = showSnackBar
            )
        }
    }
}

/**
 * Maps each Result variant to its own content; the snackbar callback comes from the scaffold.
 */
@Composable
private fun DisplayResult(
    title: String,
    result: Result<File>,
    transcriptTitle: String?,
    shareTitle: String,
    saveFile: (File) -> Unit,
    shareFile: (File, String) -> Unit,
    showSnackBar: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics { contentDescription = title },
        verticalArrangement = when (result) {
            is Result.Success -> Arrangement.Top
            Result.Loading -> Arrangement.Center
            else -> Arrangement.Bottom
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (result) {
            is Result.Success -> {
                PdfPager(
                    file = result.data,
                    modifier = Modifier.weight(1f),
                    title = transcriptTitle
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface, shape = RectangleShape),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Looked up during composition because the gate callbacks below run outside
                    // it.
                    val saveFailedMessage = stringResource(R.string.smi_transcript_alert_save_failed)
                    val saveSucceededMessage = stringResource(R.string.smi_transcript_alert_save_succeed)

                    // A denial shows the failure message; the unnamed second lambda saves the file
                    // and then shows the success message.
                    PermissionGate(
                        onDenied = { showSnackBar(saveFailedMessage) },
                        {
                            saveFile(checkNotNull(result.data))
                            showSnackBar(saveSucceededMessage)
                        },
                        content = iconButtonWithPermissionGate
                    )

                    // shareIcon
                    IconButton(onClick = { shareFile(checkNotNull(result.data), shareTitle) }, content = shareIcon)
                }
            }
            Result.Loading -> {
                // Gives screen readers a description, since the spinner has no text of its own.
                val loadingContentDescription = stringResource(R.string.smi_loading_screen_accessibility)
                LoadingSpinner(
                    modifier = Modifier
                        .padding(SMIDimens.Padding.large)
                        .semantics { contentDescription = loadingContentDescription },
                    color = MaterialTheme.brandingTokens.transcript.transcriptProgressIndicator,
                    trackColor = MaterialTheme.brandingTokens.transcript.transcriptProgressIndicatorBackground,
                )
            }
            // Empty and Error show the same generic message; no error detail from the result is
            // displayed.
            Result.Empty, is Result.Error ->
                Text(
                    text = stringResource(id = R.string.smi_transcript_error_message),
                    color = MaterialTheme.brandingTokens.transcript.transcriptTextAlertDialog,
                    textAlign = TextAlign.Center
                )
        }
    }
}
