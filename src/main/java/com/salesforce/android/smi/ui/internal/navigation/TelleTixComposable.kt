/*
 * Provides the chat feed destination content: on each composition it hides the soft keyboard, then
 * renders TelleTixRoute with the back stack entry, the global state and the view model.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixRoute
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel

/**
 * Destination content for the chat feed. All screens share one TelleTixViewModel, passed in rather
 * than created per entry.
 */
internal class TelleTixComposable(
    private val keyboardController: SoftwareKeyboardController?,
    private val state: SMIGlobalState,
    private val viewModel: TelleTixViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // This runs on every composition of the feed. The DestinationChangedListener in
        // NavigationHost also hides the keyboard on each navigation. A null controller skips the
        // call.
        keyboardController?.hide()

        // The view model goes in under the parameter viewModel here, where the other routes take
        // it as shared.
        TelleTixRoute(
            navBackStackEntry = navBackStackEntry,
            state = state,
            viewModel = viewModel,
        )
    }
}
