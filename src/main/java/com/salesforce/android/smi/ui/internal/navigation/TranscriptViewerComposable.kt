/*
 * Provides the transcript viewer destination, rendering TranscriptViewerRoute from the global
 * state alone.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.transcriptViewer.TranscriptViewerRoute

internal class TranscriptViewerComposable(
    private val state: SMIGlobalState,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The route gets neither the back stack entry nor the shared view model, so all it shows
        // must come from SMIGlobalState.
        TranscriptViewerRoute(
            state = state,
        )
    }
}
