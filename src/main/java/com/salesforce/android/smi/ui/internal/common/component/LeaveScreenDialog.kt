/*
 * Renders a full-screen leave-confirmation view with a message area and two stacked buttons, where
 * the message area changes with the state of the confirm action. The public LeaveScreenDialog
 * adapts plain callbacks to the internal LeaveScreenDialogContent, which works with suspending
 * actions and Result values. Pressing leave sets a remembered Result state to Loading, runs the
 * confirm action in a composition-bound coroutine and stores its result. The stored state then
 * selects a spinner, error text, the title and subtitle, or, on success, a one-time call to
 * onClose.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

import kotlinx.coroutines.launch

/**
 * UI for a dialog that shows a title with message and leave and cancel buttons.
 *
 * Left button will be bubbled up through the onConfirm action.
 *
 * Params:
 * - modifier: Modifier applied to root layout
 * - text: Text to display
 * - colors: Colors to use
 * - onConfirm: Confirmed by user
 * - onClose: Cancelled by user
 */
@Composable
fun LeaveScreenDialog(
    modifier: Modifier = Modifier,
    text: LeaveScreenDialogText,
    colors: LeaveScreenDialogColors,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
) {
    // The confirm action returns Result.Empty right after onConfirm runs, so the state leaves
    // Loading at once, and the Result passed to onClose is dropped because the public callback
    // takes no argument.
    LeaveScreenDialogContent(
        modifier = modifier,
        text = text,
        colors = colors,
        onConfirmResult = {
            onConfirm()
            Result.Empty
        },
        onClose = { onClose() }
    )
}

/**
 * Both callbacks receive or return Result so callers can report progress and outcome: onClose gets
 * the latest stored result, whether from success or from a cancel press.
 */
@Composable
internal fun LeaveScreenDialogContent(
    modifier: Modifier = Modifier,
    text: LeaveScreenDialogText,
    colors: LeaveScreenDialogColors,
    onConfirmResult: suspend () -> Result<*>,
    onClose: (Result<*>) -> Unit
) {
    // Scope used to run the suspending confirmation action and store its result.
    val coroutineScope = rememberCoroutineScope()
    // Starts as Result.Empty so the first composition falls to the else branch and shows the title
    // and subtitle; remember keeps the state across recompositions.
    val actionResult = remember {
        mutableStateOf<Result<*>>(Result.Empty)
    }

    // Null when loadingText is null, in which case the spinner gets a plain Modifier and no
    // content description.
    val actionModifier = text.loadingText?.let { loadingText ->
        Modifier.semantics {
            contentDescription = loadingText
        }
    }

    // Padding comes before background in the chain, so the background colour fills only the area
    // inside the large padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(SMIDimens.Padding.large)
            .background(
                color = colors.background,
                shape = RectangleShape,
            ),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this row all height the button rows don't use, so the buttons sit at
        // the bottom and the message is centred above them.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(
                    SMIDimens.Padding.medium
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The message area has four outcomes: Loading shows a spinner, Error shows error
                // text, Success shows nothing and closes, and anything else (including the initial
                // Empty) shows the title and subtitle.
                when (actionResult.value) {
                    is Result.Loading -> {
                        LoadingSpinner(
                            modifier = Modifier
                                .padding(SMIDimens.Padding.large)
                                .then(actionModifier ?: Modifier),
                        )
                    }

                    is Result.Error<*> -> {
                        // With no errorText, an Error state leaves the message area blank, and
                        // only the two buttons remain.
                        if (text.errorText != null) {
                            Text(
                                text = text.errorText,
                                modifier = Modifier.padding(
                                    horizontal = SMIDimens.Padding.extraLarge,
                                ),
                                color = colors.content,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                    is Result.Success<*> -> {
                        val successResult = actionResult.value
                        // Keyed on the success value, so onClose runs once per distinct result
                        // rather than on every recomposition.
                        LaunchedEffect(successResult) {
                            onClose(successResult)
                        }
                    }
                    else -> {
                        // Also reached after the public wrapper's confirm returns Result.Empty, so
                        // the title reappears unless the caller removes the dialog.
                        Text(
                            text = text.title,
                            modifier = Modifier.padding(
                                horizontal = SMIDimens.Padding.extraLarge,
                            ),
                            color = colors.content,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleLarge,
                        )

                        Text(
                            text = text.subTitle,
                            modifier = Modifier.padding(
                                horizontal = SMIDimens.Padding.extraLarge,
                            ),
                            color = colors.content,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Disabled while the state is Loading, which blocks a second confirm coroutine from
            // starting before the first one returns.
            ActionButtonWithColors(
                text = text.leaveText,
                onClick = {
                    actionResult.value = Result.Loading
                    coroutineScope.launch {
                        // actionResult is set to Loading before the call starts and changes again
                        // when onConfirmResult returns. The coroutine belongs to the remembered
                        // scope, so it is cancelled when the dialog leaves composition.
                        actionResult.value = onConfirmResult()
                    }
                },
                containerColor = colors.leaveButton,
                contentColor = colors.leaveButtonText,
                isEnabled = actionResult.value != Result.Loading,
            )
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Stays enabled during Loading; pressing it hands the current state, for example
            // Loading or an Error, to onClose without cancelling the running confirm coroutine.
            ActionButtonWithColors(
                text = text.cancelText,
                onClick = {
                    onClose(actionResult.value)
                },
                containerColor = colors.cancelButton,
                contentColor = colors.cancelButtonText,
            )
        }
    }
}
