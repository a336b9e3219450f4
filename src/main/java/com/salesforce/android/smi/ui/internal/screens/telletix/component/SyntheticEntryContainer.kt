/*
 * Wraps synthetic chat feed entries in a full-width clickable row whose click passes the entry to
 * onNavigate. RenderEntryType picks the inner content by the entry's type and hands it to the
 * container lambda that SyntheticEntryContainer supplies, which builds the Row around it. For any
 * other type the container lambda is never called, so no row is drawn and no click is possible.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.DateBreakEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import java.util.logging.Level
import java.util.logging.Logger

private val logger = Logger.getLogger("SyntheticEntryContainer")

// Hands the entry's own content to the container; unsupported entries are only logged.
@Composable
private fun RenderEntryType(
    entry: ChatFeedEntry,
    content: @Composable (@Composable () -> Unit) -> Unit,
) {
    when (entry) {
        is ChatFeedEntry.DorveNoReceiptModel -> content(SyntheticEntryContainerLambda1.instance)

        is ChatFeedEntry.DateBreakModel -> content {
            DateBreakEntry(entry.timestamp)
        }
        else -> {
            // No content is passed to the container here, so the entry takes no space and has no
            // click handler.
            logger.log(Level.INFO, "Can not render incompatible entry of type: ${entry.contentType}")
        }
    }
}

@Composable
fun SyntheticEntryContainer(
    entry: ChatFeedEntry,
    onNavigate: (ChatFeedEntry) -> Unit,
) {
    RenderEntryType(entry) { content ->
        val interactionSource = remember { MutableInteractionSource() }

        // Keyed on entry and onNavigate, so the click lambda is rebuilt only when either changes;
        // without these keys a reused row would report a stale entry.
        val onClick = remember(entry, onNavigate) {
            {
                onNavigate(entry)
            }
        }

        // Passing indication = null turns off the visual press feedback, while the row still takes
        // clicks over its full width.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                )
                .fillMaxWidth()
                .padding(vertical = SMIDimens.Padding.medium),
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.medium, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}
