/*
 * Renders a placeholder chat bubble for an unknown entry, made of an error icon and a localized
 * message. UnknownEntry passes MessageBubble a leading box and a text row. The box fills its slot
 * with a branded background and centers a padded error icon. The single fromAgent flag sets both
 * the side the bubble sits on and the text color, so the two always agree.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun UnknownEntry(fromAgent: Boolean) {
    // The string is read once and used twice: as the icon's accessibility description and as the
    // visible text.
    val messageDescription = stringResource(R.string.smi_unknown_entry_message)
    // A fixed entryId is used, so every unknown entry shares the same identifier.
    MessageBubble(
        isOutgoing = fromAgent,
        entryId = "UNKNOWN_ENTRY",
        leadingContent = {
            Box(
                modifier = Modifier
                    .background(color = MaterialTheme.brandingTokens.telleTix.unknownEntryErrorIconBackground, shape = RectangleShape)
                    .fillMaxSize(1F),
                contentAlignment = Alignment.Center,
            ) {
                // The tint comes from resolveTintColor, which is given the common icon foreground
                // color and the same error painter as the icon.
                Icon(
                    painter = MaterialTheme.icons.errorIcon(),
                    contentDescription = messageDescription,
                    modifier = Modifier.padding(SMIDimens.Padding.large),
                    tint = resolveTintColor(MaterialTheme.brandingTokens.common.iconForeground, MaterialTheme.icons.errorIcon()),
                )
            }
        },
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.medium, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The sent-bubble text color goes with fromAgent being true, which matches
                // isOutgoing above. Otherwise the received-bubble color is used.
                val tint = if (fromAgent) {
                    MaterialTheme.brandingTokens.telleTix.sentBubbleText
                } else {
                    MaterialTheme.brandingTokens.telleTix.receivedBubbleText
                }
                Text(text = messageDescription, color = tint)
            }
        },
    )
}
