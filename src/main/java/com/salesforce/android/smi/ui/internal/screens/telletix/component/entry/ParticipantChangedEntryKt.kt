/*
 * Shows a system line when a participant joins or leaves the conversation. It builds a localized
 * joined or left sentence from the name and places it beside a small avatar made from the name and
 * role. The row sits inside DateBreakEntry, which receives the entry's timestamp.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun ParticipantChangedEntry(
    timestamp: Long,
    name: String,
    roleType: ParticipantRoleType,
    operation: ParticipantChangedOperation,
) {
    // Only Add maps to the joined text; every other operation value falls through to the left
    // text.
    val participantAction = when (operation) {
        ParticipantChangedOperation.Add -> stringResource(R.string.smi_participant_changed_joined, name)
        else -> stringResource(R.string.smi_participant_changed_left, name)
    }

    DateBreakEntry(timestamp = timestamp) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ParticipantAvatar(
                name = name,
                roleType = roleType,
                size = SMIDimens.Icon.small,
            )

            // Copying the timestamp token with alpha 1.0 draws its color fully opaque even if the
            // token itself is translucent.
            Text(
                text = participantAction,
                color = MaterialTheme.brandingTokens.telleTix.timestamp.copy(alpha = 1.0f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
