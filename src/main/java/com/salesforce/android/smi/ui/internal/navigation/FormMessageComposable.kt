/*
 * Provides the form message destination: on each composition it hides the keyboard, then renders
 * FormMessageRoute with the back stack entry, the global state and the shared view model.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel
import com.salesforce.android.smi.ui.internal.screens.form.FormMessageRoute

internal class FormMessageComposable(
    private val keyboardController: SoftwareKeyboardController?,
    private val state: SMIGlobalState,
    private val viewModel: TelleTixViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The controller is null when the composition offers none, and then nothing is hidden.
        keyboardController?.hide()

        FormMessageRoute(
            backStackEntry = navBackStackEntry,
            state = state,
            shared = viewModel,
        )
    }
}
