/*
 * Builds the same agent ComposedEntryModel content as the index 0 to 2 variant, but clears the
 * model's visible flag before conversationEntryContainer receives it.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

@Suppress("ktlint:standard:property-naming")
internal object ComposedEntryContainerLambda3 {
    val `content`: @Composable () -> Unit =
        @Composable {
            // The also block runs on the new model before the call, and because the model isn't
            // remembered, visible is set to false again on each recomposition; the callbacks use
            // indices 3 to 5.
            conversationEntryContainer(entryModel = InternalTelleTixEntry.ComposedEntryModel(PreviewTestData.createEntry(isAgent = true), 0).also { entryModel -> entryModel.visible = false }, onCopy = remember { NoOpCallbacks(3) }, onInteractionComplete = remember { NoOpCallbacks(4) }, onAutomatedContentInteraction = remember { NoOpCallbacks(5) })
        }
}
