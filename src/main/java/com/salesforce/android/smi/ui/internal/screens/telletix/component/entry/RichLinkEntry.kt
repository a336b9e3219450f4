/*
 * Renders a link preview message inside a chat bubble: an optional attached image on top, then the
 * link title, the URI authority and a trailing chevron icon. RichLinkEntry picks a width modifier
 * from whether an attachment is present and passes it to RichLinkContent, which applies it to both
 * text lines. The bubble has zero padding, so all inner spacing comes from RichLinkContent's own
 * padding.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.defaultBubbleColors
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.renderAttachment
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import java.io.File

/**
 * messageFromClient selects the outgoing or incoming bubble; attachmentFile defaults to null,
 * which gives a text-only preview.
 */
@Composable
internal fun RichLinkEntry(
    messageFromClient: Boolean,
    entryId: String,
    title: String,
    uri: Uri?,
    attachmentFile: File? = null,
) {
    // With an attachment the text fills the width set by the full-width image; without one the
    // text only gets a minimum width of SMIDimens.Size.xxLarge, so a short title does not shrink
    // the bubble below that.
    val fileFlow = if (attachmentFile != null) {
        Modifier.fillMaxWidth()
    } else {
        Modifier.widthIn(min = SMIDimens.Size.xxLarge)
    }

    MessageBubble(
        isOutgoing = messageFromClient,
        entryId = entryId,
        colors = defaultBubbleColors(),
        padding = PaddingValues(SMIDimens.zero),
    ) {
        // Alignment.End right-aligns children narrower than the column; the image is full width
        // and is unaffected.
        Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.End) {
            attachmentFile?.let {
                // Image height is clamped between the large and huge sizes, and its content
                // description is a generic image label rather than the title.
                renderAttachment(
                    modifier = Modifier
                        .fillMaxWidth()
                        .sizeIn(minHeight = SMIDimens.Size.large, maxHeight = SMIDimens.Size.huge),
                    model = attachmentFile,
                    contentDescription = stringResource(id = R.string.smi_image_accessibility),
                )
            }

            RichLinkContent(modifier = fileFlow, title = title, uri = uri)
        }
    }
}

@Composable
private fun RichLinkContent(modifier: Modifier, title: String, uri: Uri?) {
    val tokens = MaterialTheme.brandingTokens.telleTix
    Box(modifier = Modifier.padding(SMIDimens.Padding.large), contentAlignment = Alignment.TopStart) {
        // The bottom padding reserves the medium gap plus the icon height, so the chevron aligned
        // to the Box's BottomEnd sits below the text instead of overlapping it.
        Column(
            modifier = Modifier.padding(bottom = SMIDimens.Padding.medium + SMIDimens.Icon.small),
            verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.small, Alignment.Top),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = modifier,
                color = tokens.receivedMarkdownLinkText,
                style = MaterialTheme.typography.bodyLarge,
            )
            uri?.authority?.let { authority ->
                Text(
                    text = authority,
                    modifier = modifier,
                    color = tokens.receivedMarkdownLinkText,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The chevron is decorative, hence no content description; its tint is resolved from the
        // branding icon color together with the painter.
        Icon(
            modifier = Modifier.size(SMIDimens.Icon.small).align(Alignment.BottomEnd),
            painter = painterResource(R.drawable.smi_chevron_right),
            contentDescription = null,
            tint = resolveTintColor(
                MaterialTheme.brandingTokens.common.iconForeground,
                painterResource(R.drawable.smi_chevron_right),
            ),
        )
    }
}
