/*
 * Shows a full-screen fallback message with a close button, or, when there is no message, shows
 * nothing and dismisses at once. Colors come from the fallback palette of the branding tokens
 * unless the caller passes its own. The message sits centered in the space above the button. Both
 * the close button and the null-message path report through the same onDismiss callback.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.fallbackmessage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.common.component.LocalViewComponents
import com.salesforce.android.smi.ui.internal.common.markdown.RenderMarkdown
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * The default colors are read from MaterialTheme.brandingTokens.fallback while composing, so they
 * follow the current theme; the button's disabled colors are left as Color.Unspecified.
 */
@Composable
fun FallbackMessageDialog(
    modifier: Modifier = Modifier,
    message: String?,
    onDismiss: () -> Unit,
    colors: FallbackMessageColors = FallbackMessageColors(
        containerColor = MaterialTheme.brandingTokens.fallback.background,
        contentColor = MaterialTheme.brandingTokens.fallback.confirmationText,
        leaveButtonColors = ButtonColors(
            containerColor = MaterialTheme.brandingTokens.fallback.confirmationButton,
            contentColor = MaterialTheme.brandingTokens.fallback.confirmationButtonText,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Color.Unspecified,
        )
    )
) {
    // The view components come from the composition local and supply the RenderText hook used for
    // the message below.
    val components = LocalViewComponents.current
    if (message == null) {
        // A null message shows nothing and calls onDismiss once from an effect, so it does not
        // run again on recomposition while the message stays null.
        LaunchedEffect(Unit) {
            onDismiss()
        }
    } else {
        // The background is applied before the padding, so the padded margin is painted in the
        // container color too.
        Column(
            modifier = modifier
                .background(colors.containerColor, RectangleShape)
                .padding(SMIDimens.Padding.extraLarge)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The weight of 1f gives this box all the height the button leaves free, which keeps
            // the button at the bottom and centers the message in the remaining space.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The message is handed to RenderText together with a lambda that renders it as
                // markdown.
                components.RenderText(text = message) {
                    // This makes titleMedium, in the content color and centered, the ambient text
                    // style for everything composed inside.
                    CompositionLocalProvider(
                        LocalTextStyle provides MaterialTheme.typography.titleMedium.copy(
                            color = colors.contentColor,
                            textAlign =  TextAlign.Center
                        )
                    ) {
                        RenderMarkdown(content = message)
                    }
                }
            }
            // The label is resolved from string resources during composition.
            val closeButtonText: String = stringResource(R.string.smi_fallback_message_close_button)
            // The button calls onDismiss directly, with no extra step before it.
            ActionButton(
                text = closeButtonText,
                colors = colors.leaveButtonColors,
                textStyle = MaterialTheme.typography.titleMedium,
                onClick = onDismiss
            )
        }
    }
}
