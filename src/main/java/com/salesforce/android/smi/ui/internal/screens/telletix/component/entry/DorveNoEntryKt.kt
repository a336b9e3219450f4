/*
 * Renders a fixed outgoing bubble confirming the pre-chat submission, with a small check icon
 * before a localized title in the timestamp branding color. It takes no parameters, so every call
 * draws the same thing under the constant entry id "PRE_CHAT_SUBMISSION" rather than a
 * conversation entry's id.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun DorveNoEntry() {
    // The icon has a null content description, so screen readers skip it and announce only the
    // title text.
    MessageBubble(
        isOutgoing = true,
        entryId = "PRE_CHAT_SUBMISSION",
        leadingContent = {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(SMIDimens.Icon.small),
            )
        },
    ) {
        Text(
            text = stringResource(id = R.string.smi_pre_chat_submission_title),
            color = MaterialTheme.brandingTokens.telleTix.timestamp,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
