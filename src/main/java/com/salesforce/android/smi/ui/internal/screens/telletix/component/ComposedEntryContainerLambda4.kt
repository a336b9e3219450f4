/*
 * Supplies content calling conversationEntryContainer with a ComposedEntryModel built only from
 * PreviewTestData.coreConversationEntry, so the model's other constructor parameters keep their
 * defaults.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

@Suppress("ktlint:standard:property-naming")
internal object ComposedEntryContainerLambda4 {
    val `content`: @Composable () -> Unit =
        @Composable {
            // The three handlers are remembered NoOpCallbacks with indices 6, 7 and 8, one each
            // for copy, interaction complete and automated content interaction.
            conversationEntryContainer(entryModel = InternalTelleTixEntry.ComposedEntryModel(entry = PreviewTestData.coreConversationEntry), onCopy = remember { NoOpCallbacks(6) }, onInteractionComplete = remember { NoOpCallbacks(7) }, onAutomatedContentInteraction = remember { NoOpCallbacks(8) })
        }
}
