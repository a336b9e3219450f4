/*
 * Supplies content calling syntheticEntryContainer with a DorveNoReceiptModel and a remembered
 * NoOpCallbacks with index 13 as the completion handler.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.salesforce.android.smi.ui.ChatFeedEntry
import time.ClockProvider

@Suppress("ktlint:standard:property-naming")
internal object SyntheticEntryContainerLambda3 {
    /**
     * The timestamp comes from ClockProvider.now() on each recomposition, since neither it nor the
     * model is remembered.
     */
    val `content`: @Composable () -> Unit =
        { -> syntheticEntryContainer(entryModel = ChatFeedEntry.DorveNoReceiptModel(timestamp = ClockProvider.now()), onInteractionComplete = remember { NoOpCallbacks(13) }) }
}
