package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination.DorveNo.DorveNoMode
import kotlinx.coroutines.CoroutineScope

/**
 * This class allows navigation from [TelleTixDestination] classes
 */
internal class ChatNavigation(navController: NavHostController, coroutineScope: CoroutineScope) :
    AbstractNavigation(navController, coroutineScope) {


    /**
     * Only DorveNo sets "mode"; every other destination reads null and takes the single-top
     * branch.
     */
    fun navigate(destination: TelleTixDestination): Unit =
        when (DorveNoMode.fromString(destination.argsValueMap["mode"])) {
            // Clears everything above the graph's start destination, keeping the start entry
            // itself.
            DorveNoMode.ConversationStart -> navController.navigate(
                destination.toDestinationPath,
                navOptions { conversationListOption() },
            )

            DorveNoMode.SessionStart,
            DorveNoMode.SubmissionReceipt,
            -> navController.navigate(
                destination.toDestinationPath,
                navOptions { launchSingleTop = true },
            )
        }

    /**
     * Inclusive pop also removes the start entry, so "TelleTix?entryId=null" becomes the only
     * entry left.
     */
    fun navigateToStart() {
        navController.navigate(
            TelleTixDestination.Start().toDestinationPath,
            navOptions { conversationListOption(true) },
        )
    }

    /** Pops the back stack up to the start of the graph before navigating */
    private fun NavOptionsBuilder.conversationListOption(inclusive: Boolean = false) {
        // The graph id targets the root of the graph, whatever the current destination.
        popUpTo(navController.graph.id) { this.inclusive = inclusive }
    }
}
