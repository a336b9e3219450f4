/*
 * Holds one shared composable that renders UnknownEntry with false as its only argument; the
 * lambda is created once with the object and reused by every caller.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.UnknownEntry

@Suppress("ktlint:standard:property-naming")
internal object AutomatedMessageContainerLambda2 {
    val `instance`: @Composable () -> Unit = {
        UnknownEntry(false)
    }
}
