/*
 * Provides a single composable lambda that shows BottomSheetMenu with fixed arguments and default
 * DialogProperties. Each callback is wrapped in remember, so recompositions pass the same empty
 * lambda instance.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties

internal object BottomSheetMenuDialogContent {

    // Visible menu with no-op callbacks
    val content: @Composable () -> Unit = {
        BottomSheetMenu(
            true,
            3,
            remember { {} },
            remember { {} },
            remember { {} },
            DialogProperties()
        )
    }
}
