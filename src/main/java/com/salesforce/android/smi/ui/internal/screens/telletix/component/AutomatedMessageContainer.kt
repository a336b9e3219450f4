/*
 * Renders one automated conversation entry with Compose. AutomatedEntryContainer hands
 * RenderEntryType a wrapper lambda; RenderEntryType picks the composable that fits the entry's
 * payload and message format, then passes each piece of content through that wrapper. The wrapper
 * puts each piece in a full-width, padded, clickable Row. A click opens a link only for web view
 * messages, and the entry's text is also announced for accessibility.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getStringResource
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessageFormat
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.ParticipantChangedEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.RoutingResultEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.TextEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.WebViewEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

@Composable
internal fun AutomatedEntryContainer(model: InternalTelleTixEntry.AutomatedEntryModel) {
    // Announce the entry's text to the accessibility service whenever it changes.
    val view = LocalView.current
    // The result may be null, and then nothing is announced; the effect restarts only when this
    // value changes by equality.
    val textSource = model.getStringResource()
    LaunchedEffect(textSource) {
        textSource?.let {
            view.announceForAccessibility(it.primaryText)
        }
    }

    // The trailing lambda is the wrapper that RenderEntryType calls once for each item, so every
    // participant change or message gets its own Row.
    RenderEntryType(model) { content ->
        val uriHandler = LocalUriHandler.current
        // The click has no visual indication, and the click handler is remembered by model and
        // uriHandler, so it is rebuilt only when one of those changes.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(model, uriHandler) {
                        {
                            val openUri: (String) -> Unit = uriHandler::openUri
                            // The format is read again at click time, so a click on text or any
                            // other format does nothing.
                            val messageFormat = model.getMessageFormat()
                            if (messageFormat is StaticContentFormat.WebViewFormat) {
                                // openUri takes a String, so the formatted URI is turned into text
                                // first.
                                openUri(messageFormat.formattedUri.toString())
                            }
                        }
                    },
                )
                .fillMaxWidth()
                .padding(vertical = SMIDimens.Padding.medium),
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}

@Composable
internal fun RenderEntryType(
    model: InternalTelleTixEntry.AutomatedEntryModel,
    content: @Composable (content: @Composable () -> Unit) -> Unit,
) {
    // Binding payload here gives each branch its type-specific fields; a payload type not listed
    // never calls content, so no Row is drawn.
    when (val payload = model.entry.payload) {
        is EntryPayload.MessagePayload -> {
            // Only text and web view formats render; any other format leaves the entry empty.
            when (val messageFormat = model.getMessageFormat()) {
                is StaticContentFormat.TextFormat -> {
                    content { TextEntry(messageFormat.text) }
                }
                is StaticContentFormat.WebViewFormat -> {
                    // with exposes title and formattedUri, and the entry id is passed along with
                    // them.
                    with(messageFormat) {
                        content { WebViewEntry(model.entry.entryId, title.title, formattedUri) }
                    }
                }
                else -> { /* Not supported */ }
            }
        }
        is EntryPayload.ParticipantChangedPayload -> {
            // Participants with blank display names are dropped; for example, three changes with
            // one blank name give two rows.
            val participantEntries = payload.entries.filter { it.displayName.isNotBlank() }
            // If every name is blank, no Column is emitted at all.
            if (participantEntries.isNotEmpty()) {
                // Each content call emits its own Row, so the Column stacks one Row per named
                // participant.
                Column {
                    participantEntries.forEach { changedParticipant ->
                        content {
                            ParticipantChangedEntry(
                                timestamp = model.entry.timestamp,
                                name = changedParticipant.displayName,
                                roleType = changedParticipant.participant.roleType,
                                operation = changedParticipant.operation
                            )
                        }
                    }
                }
            }
        }
        is EntryPayload.RoutingResultPayload -> {
            // A routing result with no string resource shows nothing.
            model.getStringResource()?.let {
                content { RoutingResultEntry(it, payload.failureType) }
            }
        }
        is EntryPayload.UnknownEntryPayload -> content(AutomatedMessageContainerLambda2.instance)
        else -> { /* Not supported */
        }
    }
}
