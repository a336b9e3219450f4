/*
 * Draws a system message as one or two Markdown text blocks followed by a divider. TextEntry lays
 * the texts out in a padded inner column, and SystemText sets the ambient text style that
 * RenderMarkdown reads. That way the branding colour and body style apply to the rendered
 * Markdown.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.ui.internal.common.markdown.RenderMarkdown
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.PageBreakDivider
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun TextEntry(
    text: String,
    secondaryText: String? = null
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner column centres its children horizontally, while each text aligns to the start
        // of its own lines; spacedBy adds the medium gap only between children, so it appears only
        // when secondary text is present.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SMIDimens.Padding.huge,
                    vertical = SMIDimens.Padding.medium
                ),
            verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.medium, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SystemText(text = text)

            if (secondaryText != null) {
                SystemText(text = secondaryText)
            }
        }
        PageBreakDivider()
    }
}

@Composable
private fun SystemText(text: String) {
    // The timestamp token is reused with its alpha forced to 1.0, so system text is drawn fully
    // opaque whatever alpha the token carries.
    CompositionLocalProvider(
        LocalTextStyle provides MaterialTheme.typography.bodyLarge.copy(
            color = MaterialTheme.brandingTokens.telleTix.timestamp.copy(alpha = 1.0f),
            textAlign = TextAlign.Start
        )
    ) {
        RenderMarkdown(content = text)
    }
}
