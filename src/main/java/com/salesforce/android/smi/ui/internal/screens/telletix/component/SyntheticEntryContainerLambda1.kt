package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.DorveNoEntry

@Suppress("ktlint:standard:property-naming")
internal object SyntheticEntryContainerLambda1 {
    /**
     * Shared body that renders DorveNoEntry with its default arguments.
     */
    val `instance`: @Composable () -> Unit = {
        DorveNoEntry()
    }
}
