/*
 * Shows a sender name, a separator and a formatted time in one horizontal row. FooterText renders
 * each of the three parts in the shared timestamp color and small body style. FooterNameAndDate
 * formats the time once and reuses that string for both the visible text and the row's
 * accessibility description.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.domain.extensions.modifierIfVisible
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * All three pieces of the footer row go through this, so they stay visually consistent.
 */
@Composable
internal fun FooterText(text: String, modifier: Modifier = Modifier) =
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.brandingTokens.telleTix.timestamp,
        style = MaterialTheme.typography.bodySmall,
    )

@Composable
internal fun FooterNameAndDate(name: String, time: Long, visible: Boolean = true) {
    // The single formatted string feeds both the shown label and the content description, so the
    // two cannot drift apart.
    val dateAsText = DateUtils.formatTime(time)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .modifierIfVisible(visible) {
                // The block given to modifierIfVisible merges descendant semantics, so the row's
                // three texts form one accessibility node.
                semantics(mergeDescendants = true) {}
            }
            .semantics {
                // The description holds only the formatted time, not the name or the separator.
                contentDescription = dateAsText
            },
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.small, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FooterText(name)
        FooterText(stringResource(R.string.smi_misc_separator))
        FooterText(dateAsText)
    }
}
