/*
 * Draws a horizontal page break, with a thin themed line on each side of centered content.
 * PageBreakLayout gives both dividers equal weight, so they split the width left after the content
 * and keep it in the middle. PageBreakDivider supplies the line, whose thickness and color callers
 * can override.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun PageBreakLayout(
    content: @Composable RowScope.() -> Unit
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.medium, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each divider takes weight 1f. With 100dp of content in a 300dp row, what remains after
        // the content and the two medium gaps is halved between the two dividers.
        PageBreakDivider(modifier = Modifier.weight(1f))

        // The inner row places the content items side by side with a small gap, separate from the
        // medium gaps around the dividers.
        Row(
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.small, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }

        PageBreakDivider(modifier = Modifier.weight(1f))
    }
}

/**
 * The default color is read from the branding tokens at composition, so it follows the current
 * theme unless a caller passes a color.
 */
@Composable
internal fun PageBreakDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = SMIDimens.Stroke.thin,
    color: Color = MaterialTheme.brandingTokens.telleTix.chatSeparator,
) {
    Divider(
        modifier = modifier,
        thickness = thickness,
        color = color,
    )
}
