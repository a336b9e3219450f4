/*
 * Supplies content calling syntheticEntryContainer with a DateBreakModel and a remembered
 * NoOpCallbacks with index 12 as the completion handler.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.salesforce.android.smi.ui.ChatFeedEntry
import time.ClockProvider

@Suppress("ktlint:standard:property-naming")
internal object SyntheticEntryContainerLambda2 {
    /**
     * ClockProvider.now() is not remembered, so each recomposition builds a new model carrying the
     * current time.
     */
    val `content`: @Composable () -> Unit =
        { -> syntheticEntryContainer(entryModel = ChatFeedEntry.DateBreakModel(timestamp = ClockProvider.now()), onInteractionComplete = remember { NoOpCallbacks(12) }) }
}
