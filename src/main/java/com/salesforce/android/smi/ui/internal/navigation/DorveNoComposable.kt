/*
 * Provides the DorveNo destination content. On each composition it hides the soft keyboard and
 * turns the entry's "mode" string argument into a DorveNoMode. It then hands that mode, the global
 * state and the shared view model to DorveNoRoute.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoRoute

internal class DorveNoComposable(
    private val keyboardController: SoftwareKeyboardController?,
    private val state: SMIGlobalState,
    private val viewModel: TelleTixViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // This runs on every composition of this content, not only once on arrival.
        keyboardController?.hide()

        val dorveNoMode =
            navBackStackEntry.arguments?.getString("mode").let {
                TelleTixDestination.DorveNo.DorveNoMode.fromString(
                    value = it,
                )
            }

        DorveNoRoute(
            state = state,
            dorveNoMode = dorveNoMode,
            shared = viewModel,
        )
    }
}
