package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Navigates as single top, popping up to the root of the navigation graph.
 */
internal class ChatNavigationOptions(
        private val navigation: ChatNavigation,
        private val inclusive: Boolean
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) {
        with(it) {
            // Avoids stacking a second copy when the target is already on top.
            launchSingleTop = true
            restoreState = false
            // Pops back to the graph root. inclusive decides whether the root entry is popped too.
            popUpTo(navigation.navController.graph.id) {
                // Together with restoreState = false, popped entries are discarded rather than
                // kept for later restoration.
                saveState = false
                inclusive = this@ChatNavigationOptions.inclusive
            }
        }
    }
}
