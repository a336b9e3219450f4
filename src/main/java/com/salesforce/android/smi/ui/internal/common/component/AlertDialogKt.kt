/*
 * Shows a two-button Material 3 confirmation dialog styled from the branding tokens. The container
 * and the title and body text use the end-chat confirmation tokens, and both buttons share the
 * call-to-action content color. The dismiss button and a dismiss request from outside the buttons
 * both run onDismiss. A second entry point takes string resource ids, resolves them and forwards
 * them with the same callbacks and properties.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun TelleTixAlertDialog(
    title: String,
    text: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    dismissLabel: String,
    confirmLabel: String,
    properties: DialogProperties,
) {
    val containerColor = MaterialTheme.brandingTokens.options.endChatConfirmationBackground
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.brandingTokens.common.ctaButtons
                )
            ) {
                // The confirm button only runs onConfirm and never closes the dialog itself, so
                // the caller must stop composing it to hide it.
                Text(text = confirmLabel)
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.brandingTokens.common.ctaButtons
                )
            ) {
                // This button shares onDismiss with onDismissRequest, so the caller cannot tell a
                // button press from a back press or outside tap.
                Text(text = dismissLabel)
            }
        },
        title = {
            // Lighten the scrim behind the dialog window
            (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0.2f)
            Text(
                text = title,
                color = MaterialTheme.brandingTokens.options.endChatConfirmationText,
                style = MaterialTheme.typography.titleLarge
            )
        },
        text = {
            Text(
                text = text,
                color = MaterialTheme.brandingTokens.options.endChatConfirmationText,
                style = MaterialTheme.typography.titleMedium
            )
        },
        containerColor = containerColor,
        properties = properties
    )
}

/**
 * With the default DialogProperties(), back presses and outside taps are allowed to dismiss the
 * dialog through onDismiss.
 */
@Composable
internal fun telleTixAlertDialogRes(
    @StringRes titleId: Int,
    @StringRes messageId: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    @StringRes dismissId: Int,
    @StringRes confirmId: Int,
    properties: DialogProperties = DialogProperties(),
) = TelleTixAlertDialog(
    title = stringResource(titleId),
    text = stringResource(messageId),
    onDismiss = onDismiss,
    onConfirm = onConfirm,
    dismissLabel = stringResource(dismissId),
    confirmLabel = stringResource(confirmId),
    properties = properties
)
