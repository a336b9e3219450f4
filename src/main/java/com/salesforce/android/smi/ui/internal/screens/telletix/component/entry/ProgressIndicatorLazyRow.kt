/*
 * Adds progress rows to a lazy list: nothing when the model is null or has no entries, agent
 * avatars plus typing ellipses when an agent is typing and agentOnly is false, and otherwise one
 * branded progress entry.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.lazy.LazyListScope

import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.theme.colors.branding.TelleTixBranding

// Shows typing ellipses when an agent is among the participants, otherwise the plain progress indicator entry.
internal class ProgressIndicatorLazyRow(
    private val model: ChatFeedEntry.ProgressIndicatorModel?,
    private val agentOnly: Boolean,
    private val branding: TelleTixBranding,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (model != null && model.hasEntries) {
            if (!agentOnly && model.participants.any { it.roleType == ParticipantRoleType.Agent }) {
                // Caps avatar items at three, so five participants give three avatar items.
                scope.items(model.participants.size.coerceIn(minimumValue = 0, maximumValue = 3), itemContent = ellipsesTypingIndicator(model))
                // The remaining participants are summarised by one overflow item.
                if (model.participants.size > 3) {
                    scope.item { AvatarOverflow() }
                }
                scope.item { TypingEllipses() }
            } else {
                scope.item { progressIndicatorEntryContent(model, branding) }
            }
        }
    }
}
