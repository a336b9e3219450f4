/*
 * Shows a form as an incoming message bubble: a leading tile with the form icon, and the title as
 * body text. isDynamic picks the tile colors. When it is true, the tile uses the primary icon
 * background and foreground. When it is false, it uses the secondary background and the disabled
 * icon color.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
fun FormMessageEntry(
    entryId: String,
    title: String,
    isDynamic: Boolean,
) {
    // Both colors switch on the same flag, so the background and the icon tint always change
    // together.
    val backgroundColor = if (isDynamic) MaterialTheme.brandingTokens.common.iconBackground else MaterialTheme.brandingTokens.common.iconBackgroundSecondary
    val iconColor = if (isDynamic) MaterialTheme.brandingTokens.common.iconForeground else MaterialTheme.brandingTokens.common.iconDisabled

    // isOutgoing is passed as false whatever the inputs, and entryId is handed straight to the
    // bubble.
    MessageBubble(
        isOutgoing = false,
        entryId = entryId,
        leadingContent = {
            Box(
                modifier = Modifier
                    .background(backgroundColor, RectangleShape)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // A null contentDescription marks the icon as decorative for accessibility. The
                // tint goes through resolveTintColor together with the same painter.
                Icon(
                    painter = MaterialTheme.icons.formIcon(),
                    contentDescription = null,
                    modifier = Modifier.padding(SMIDimens.Padding.large),
                    tint = resolveTintColor(iconColor, MaterialTheme.icons.formIcon()),
                )
            }
        },
    ) {
        // The title uses the theme's bodyMedium style directly rather than an inherited text
        // style.
        Text(
            text = title,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
