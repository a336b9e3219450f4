/*
 * Renders the status-and-time footer shown under an outbound conversation entry. OutboundFooter
 * maps the entry status to a label and an icon, and for failures it uses the network error to
 * choose the label. It then formats the timestamp and lays out the icon, label, separator and time
 * in one right-aligned row. The private helpers share statusColor, so only the Error status turns
 * the text, and the icon's background, to the theme error color.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.domain.extensions.modifierIfVisible
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * Outbound Entry Footer component. Includes: Message Status, and Time.
 */
@Composable
internal fun OutboundFooter(
    status: ConversationEntryStatus,
    time: Long,
    error: NetworkError?,
    visible: Boolean,
) {
    // The when lists each status with no else branch, so a new status value forces a new case
    // here. The pair's first item serves as both the visible label and the accessibility text, and
    // the second is the icon.
    val statusContent: Pair<String, Painter> = when (status) {
        ConversationEntryStatus.Sending -> stringResource(R.string.smi_delivery_status_sending) to painterResource(id = R.drawable.smi_icon_sending)
        ConversationEntryStatus.Sent -> stringResource(R.string.smi_delivery_status_sent) to painterResource(id = R.drawable.smi_icon_sent)
        // Delivered reuses the sent icon, so only the label tells Sent and Delivered apart.
        ConversationEntryStatus.Delivered -> stringResource(R.string.smi_delivery_status_delivered) to painterResource(id = R.drawable.smi_icon_sent)
        ConversationEntryStatus.Read -> stringResource(R.string.smi_delivery_status_read) to painterResource(id = R.drawable.smi_icon_read)
        // Both failure statuses take their label from the error payload, not from the status. For
        // example, a PreconditionFailedError status carrying a FileSizeLimitError still shows the
        // file size message.
        ConversationEntryStatus.Error, ConversationEntryStatus.PreconditionFailedError -> {
            // The file size message gets the error's message followed by the megabyte unit string
            // as its format argument. With message "25" the argument is "25" plus that unit, and a
            // null message leaves only the unit. A null or unlisted error falls to the generic
            // failure text.
            val statusTextError = when (error) {
                is NetworkError.FileSizeLimitError -> stringResource(
                    R.string.smi_file_size_exceeded,
                    "${error.message.orEmpty()}${stringResource(R.string.smi_file_size_megabyte)}"
                )

                is NetworkError.PreconditionFailedError -> stringResource(R.string.smi_delivery_status_error_unsupportedMediaType)
                is NetworkError.UnsupportedFileTypeError -> stringResource(R.string.smi_file_format_unsupported)
                is NetworkError.ExpectationFailedError -> stringResource(R.string.smi_delivery_status_error_additional_information_required)
                else -> stringResource(R.string.smi_delivery_status_error)
            }
            // Every failure case shares the failed icon, whatever the error text is.
            statusTextError to painterResource(id = R.drawable.smi_icon_failed)
        }
    }
    val formattedTime = DateUtils.formatTime(time)

    // spacedBy with Alignment.End packs the children against the end edge, with a small gap
    // between each.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .modifierIfVisible(
                isVisible = visible,
                visible = { this },
            )
            .semantics {
                // The row exposes the status label as its state and the formatted time as its
                // description, so a screen reader announces both for the footer as one element.
                stateDescription = statusContent.first
                contentDescription = formattedTime
            },
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.small, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        renderStatusIcon(statusContent, status)
        // Weight with fill false lets this label shrink below its natural width when space runs
        // out. A long error message then gives up room, and the separator and time after it stay
        // visible.
        renderStatusText(text = statusContent.first, status = status, modifier = Modifier.weight(1.0f, false))
        renderStatusText(text = stringResource(R.string.smi_misc_separator), status = status)
        renderStatusText(text = formattedTime, status = status)
    }

}

/**
 * Draws one piece of footer text in the status color. Only the Error status gets bold text; every
 * other status, PreconditionFailedError included, stays medium weight.
 */
@Composable
private fun renderStatusText(
    modifier: Modifier = Modifier,
    text: String,
    status: ConversationEntryStatus,
) {
    Text(
        modifier = modifier,
        color = status.statusColor(),
        text = text,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodySmall.copy(
            fontWeight = if (status == ConversationEntryStatus.Error) {
                FontWeight.Bold
            } else {
                FontWeight.Medium
            }
        )
    )
}

/**
 * Draws the status icon. For the Error status it sits on a circle filled with the error color and
 * takes the icon background tint; otherwise it has no background and uses the timestamp color.
 * Icon gets a null description, but semantics sets the status label as its contentDescription.
 */
@Composable
private fun renderStatusIcon(statusContent: Pair<String, Painter>, status: ConversationEntryStatus) {
    val isError = status == ConversationEntryStatus.Error
    val painter = statusContent.second
    Icon(
        painter = painter,
        modifier = Modifier
            .run {
                if (isError) {
                    background(status.statusColor(), CircleShape)
                } else this
            }
            .semantics { contentDescription = statusContent.first },
        tint = resolveTintColor(
            foregroundColor = if (isError) {
                MaterialTheme.brandingTokens.common.iconBackground
            } else {
                MaterialTheme.brandingTokens.telleTix.timestamp
            },
            iconView = painter
        ),
        contentDescription = null,
    )
}

/**
 * Error maps to the theme error color, and every other status, other failures included, maps to
 * the timestamp branding color. Both the text color and the error icon background read this value.
 */
@Composable
private fun ConversationEntryStatus.statusColor() = when (this) {
    ConversationEntryStatus.Error -> MaterialTheme.colorScheme.error

    else -> MaterialTheme.brandingTokens.telleTix.timestamp
}
