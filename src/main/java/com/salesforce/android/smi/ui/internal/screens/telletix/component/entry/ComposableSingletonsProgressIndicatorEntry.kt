/*
 * Keeps the typing-indicator pieces as shared composable lambdas: an avatar item, the animated
 * ellipsis, and a disabled, flat bubble that wraps that ellipsis.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.AnimatedEllipsis
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

internal object ComposableSingletonsProgressIndicatorEntryKt {
    /**
     * The LazyItemScope receiver means this lambda can only be invoked as an item inside a lazy
     * list.
     */
    val avatarItem: @Composable LazyItemScope.() -> Unit = {
        ParticipantAvatar()
    }

    /**
     * The bubble below takes this shared value as its content instead of building a new lambda; it
     * also uses a fixed entryId and a test tag for lookup in UI tests.
     */
    val typingEllipsis: @Composable () -> Unit = {
        AnimatedEllipsis()
    }

    // Typing indicator bubble showing the animated ellipsis.
    val typingBubbleItem: @Composable LazyItemScope.() -> Unit = {
        MessageBubble(
            modifier = Modifier
                .testTag("TYPING_ANIMATION")
                .padding(start = SMIDimens.Padding.small),
            enabled = false,
            entryId = "PROGRESS_INDICATOR",
            elevation = SMIDimens.zero,
            content = typingEllipsis
        )
    }
}
