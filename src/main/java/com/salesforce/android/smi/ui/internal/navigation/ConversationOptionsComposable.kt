/*
 * Provides the conversation options screen as navigation destination content, rendering
 * ConversationOptionsRoute with the global state and the shared view model on each composition.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRoute

internal class ConversationOptionsComposable(
    private val state: SMIGlobalState,
    private val viewModel: TelleTixViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Nothing from the back stack entry reaches this route, so it receives no per-entry
        // arguments.
        ConversationOptionsRoute(
            state = state,
            shared = viewModel,
        )
    }
}
