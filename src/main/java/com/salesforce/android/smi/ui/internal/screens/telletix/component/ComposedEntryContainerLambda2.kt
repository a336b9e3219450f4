/*
 * Supplies composable content that calls conversationEntryContainer with a ComposedEntryModel
 * wrapping an agent entry from PreviewTestData.createEntry, passing 0 as the model's second
 * argument.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

@Suppress("ktlint:standard:property-naming")
internal object ComposedEntryContainerLambda2 {
    val `content`: @Composable () -> Unit =
        @Composable {
            // Each NoOpCallbacks sits inside remember, so it keeps its identity across
            // recompositions, while the entry model is rebuilt every time; indices 0 to 2 are not
            // reused by the other content lambdas.
            conversationEntryContainer(entryModel = InternalTelleTixEntry.ComposedEntryModel(PreviewTestData.createEntry(isAgent = true), 0), onCopy = remember { NoOpCallbacks(0) }, onInteractionComplete = remember { NoOpCallbacks(1) }, onAutomatedContentInteraction = remember { NoOpCallbacks(2) })
        }
}
