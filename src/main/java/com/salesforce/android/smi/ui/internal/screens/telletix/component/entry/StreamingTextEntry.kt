/*
 * Shows an inbound text message whose characters are revealed progressively from a
 * StreamingTextState. Visibility follows the state's transitionState, appearing with no enter
 * animation.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.ui.internal.common.component.streamingTextAnimation

@Composable
internal fun StreamingTextEntry(state: StreamingTextState, entryId: String, citationContent: CitationContent? = null) {
    // When transitionState's target turns false, the entry collapses vertically over 1000 ms
    // before leaving composition.
    AnimatedVisibility(
        visibleState = state.transitionState,
        enter = EnterTransition.None,
        exit = shrinkVertically(animationSpec = tween(durationMillis = 1000)),
    ) {
        TextEntry(
            isInbound = true,
            entryId = entryId,
            text = streamingTextAnimation(state),
            citationContent = citationContent,
            branding = state.text.value,
        )
    }
}
