/*
 * Builds the same coreConversationEntry content as the index 6 to 8 variant, except that the model
 * is marked not visible before it reaches conversationEntryContainer.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

@Suppress("ktlint:standard:property-naming")
internal object ComposedEntryContainerLambda5 {
    val `content`: @Composable () -> Unit =
        @Composable {
            // visible is cleared inside also on a model rebuilt at each recomposition, while the
            // callbacks with indices 9 to 11 are remembered and keep their identity.
            conversationEntryContainer(entryModel = InternalTelleTixEntry.ComposedEntryModel(entry = PreviewTestData.coreConversationEntry).also { entryModel -> entryModel.visible = false }, onCopy = remember { NoOpCallbacks(9) }, onInteractionComplete = remember { NoOpCallbacks(10) }, onAutomatedContentInteraction = remember { NoOpCallbacks(11) })
        }
}
