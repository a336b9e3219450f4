/*
 * Picks how a routing-result system message is drawn from its failure type. None and Unknown
 * results show the primary text as a page-break line when there is no secondary text, and as a
 * two-line text entry when there is. Cancelled, submission and routing errors show only the
 * primary text as a text entry.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.ui.internal.common.domain.extensions.SMIStringResource
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.PageBreakLayout
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun RoutingResultEntry(
    systemMessageEntry: SMIStringResource,
    routingFailureType: RoutingFailureType,
) {
    val secondaryText = systemMessageEntry.secondaryText
    val primaryText = systemMessageEntry.primaryText
    when(routingFailureType) {
        RoutingFailureType.None,
        RoutingFailureType.Unknown -> {
            // A composable returns Unit, which is never null, so the elvis branch runs only when
            // secondaryText is null; for example, a null secondary text yields
            // TransferRequestedEntry(primaryText).
            secondaryText?.let {
                TextEntry(
                    text = primaryText,
                    secondaryText = it
                )
            } ?: TransferRequestedEntry(primaryText)
        }
        RoutingFailureType.Cancelled,
        RoutingFailureType.SubmissionError,
        RoutingFailureType.RoutingError -> {
            TextEntry(text = primaryText)
        }
    }
}

@Composable
private fun TransferRequestedEntry(text: String) {
    PageBreakLayout {
        Text(
            text = text,
            color = MaterialTheme.brandingTokens.telleTix.timestamp.copy(alpha = 1.0f),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
