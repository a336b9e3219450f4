/*
 * Supplies composable content showing AutomatedEntryContainer for an AutomatedEntryModel that
 * wraps an entry from PreviewTestData.createEntry with isAgent set to true.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

@Suppress("ktlint:standard:property-naming")
internal object AutomatedMessageContainerLambda3 {
    /**
     * Nothing here is remembered, so a fresh entry and model are built on every recomposition.
     */
    val `content`: @Composable () -> Unit =
        { -> AutomatedEntryContainer(entryModel = InternalTelleTixEntry.AutomatedEntryModel(PreviewTestData.createEntry(isAgent = true))) }
}
