/*
 * Renders a form-response conversation entry as an incoming message bubble whose leading line is
 * the entry's primary text and whose body is one status glyph. FormResponseEntry looks up that
 * text and passes FormResponseContent to FormResponseBubble as the bubble body.
 * FormResponseContent chooses a spinner, a records icon or an error icon from the message format
 * and the entry status. RecordsIcon and ErrorIcon both go through FormIcon, so they share its size
 * and tint handling.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry.ComposedEntryModel
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessageFormat
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getEntryResource
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun FormResponseEntry(entryId: String, model: ComposedEntryModel) {
    // If the entry has no resource or no primary text, the composable returns before drawing
    // anything, so no bubble appears at all.
    val text = getEntryResource(model)?.primaryText ?: return
    FormResponseBubble(entryId, text) {
        FormResponseContent(model = model)
    }
}

@Composable
internal fun FormResponseBubble(entryId: String, text: String, content: @Composable () -> Unit) {
    // The bubble is always laid out as incoming, whichever side produced the entry.
    MessageBubble(
        entryId = entryId,
        isOutgoing = false,
        leadingContent = {
            Text(
                text = text,
                color = MaterialTheme.brandingTokens.telleTix.timestamp,
                style = MaterialTheme.typography.bodyLarge,
            )
        },
        content = {
            Box(modifier = Modifier.fillMaxWidth().padding(start = SMIDimens.Padding.large)) {
                // The caller's content sits in a full-width box with start padding, which indents
                // it beneath the leading text.
                content()
            }
        },
    )
}

@Composable
internal fun FormIcon(painter: Painter, color: Color = MaterialTheme.brandingTokens.common.iconForeground) {
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(SMIDimens.Icon.medium),
        tint = resolveTintColor(color, painter),
    )
}

@Composable
internal fun RecordsIcon() {
    FormIcon(painter = MaterialTheme.icons.formIcon())
}

@Composable
internal fun ErrorIcon() {
    FormIcon(painter = MaterialTheme.icons.errorIcon(), color = MaterialTheme.brandingTokens.common.iconError)
}

@Composable
internal fun LoadingIndicator() {
    CircularProgressIndicator(
        modifier = Modifier.size(SMIDimens.Icon.medium),
        color = MaterialTheme.brandingTokens.telleTix.timestamp,
        trackColor = MaterialTheme.brandingTokens.transcript.transcriptProgressIndicatorBackground,
    )
}

@Composable
internal fun FormResponseContent(model: ComposedEntryModel) {
    val format = model.getMessageFormat()
    // Any format that is neither an inputs nor a result form response falls through to the error
    // icon.
    when (format) {
        is FormResponseFormat.InputsFormResponseFormat -> {
            // Only the Error status turns this into the error icon; every other status, whatever
            // its value, keeps the spinner showing while the inputs wait for a result.
            when (model.entry.status) {
                ConversationEntryStatus.Error -> ErrorIcon()
                else -> LoadingIndicator()
            }
        }
        is FormResponseFormat.ResultFormResponseFormat -> {
            // Here the glyph follows the result subtype, not the entry status: a records result
            // shows the records icon and an error result shows the error icon.
            when (format.result) {
                is FormResult.FormRecordsResult -> RecordsIcon()
                is FormResult.FormErrorResult -> ErrorIcon()
            }
        }
        else -> ErrorIcon()
    }
}
