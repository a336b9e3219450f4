/*
 * Provides the attachment viewer as navigation destination content: each composition forwards the
 * back stack entry, the global state and the shared view model to AttachmentViewerRoute.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerRoute
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel

internal class AttachmentViewerComposable(
    private val state: SMIGlobalState,
    private val viewModel: TelleTixViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The view model passed as shared is the one instance NavigationHost creates, so this
        // screen sees the same state as the other destinations.
        AttachmentViewerRoute(
            backStackEntry = navBackStackEntry,
            state = state,
            shared = viewModel,
        )
    }
}
