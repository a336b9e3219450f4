/*
 * Debounces navigation requests for a chat screen's NavController and routes each one to a
 * navigation call chosen by destination kind. Callers submit a TelleTixDestination through
 * debounce, which runs the handler with a 200 ms debounce. The handler compares the destination
 * with the current route, saves that route in currentRoute, then pushes, pops or returns to start.
 * Any exception while navigating falls back to the start destination.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.Throttle
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope

abstract class AbstractNavigation(
    val navController: NavController,
    val coroutineScope: CoroutineScope,
) {

    val logger: Logger = Logger.getLogger(javaClass.name)

    /**
     * Current route before 'any' navigation takes place.
     */
    var currentRoute: String? = null

    /**
     * The listener only logs each change; it never updates currentRoute.
     */
    init {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            logger.log(Level.INFO, "Destination changed: ${destination.route}")
        }
    }

    // Quick taps would interrupt the navigation animations, so navigation attempts are debounced.
    internal val debounce = Throttle.debounce<TelleTixDestination>(200) { destination ->
        if (destination.toDestinationPath == navController.currentDestination?.route) {
            // Matching routes stop here, so currentRoute keeps its earlier value.
            logger.log(Level.INFO, "Skipping navigation, current and destination match")
        } else {
            logger.log(
                Level.INFO,
                "Navigating to: ${destination.toDestinationPath} from: ${navController.currentDestination?.route}",
            )
            // Save the current route as the previous route
            this@AbstractNavigation.currentRoute = navController.currentDestination?.route

            // The dispatch below uses ChatNavigation members, so the handler expects this instance
            // to be a ChatNavigation.
            val navigation = this@AbstractNavigation as ChatNavigation
            val chatNavController = navigation.navController
            try {
                when (destination) {
                    is TelleTixDestination.AttachmentViewer,
                    is TelleTixDestination.OptionsDestination,
                    is TelleTixDestination.OptionsDestination.Options,
                    is TelleTixDestination.OptionsDestination.TranscriptViewer,
                    is TelleTixDestination.Form,
                    -> {
                        // These destinations are pushed with default options, so each stays on the
                        // back stack and can be popped.
                        chatNavController.navigate(destination.toDestinationPath, null)
                    }

                    is TelleTixDestination.TelleTix -> {
                        val options = navOptions {
                            // Single top keeps repeated TelleTix requests from stacking duplicate
                            // feed entries.
                            launchSingleTop = true
                        }
                        chatNavController.navigate(destination.toDestinationPath, options)
                    }

                    is TelleTixDestination.DorveNo -> {
                        // DorveNo is passed to ChatNavigation.navigate rather than straight to the
                        // NavController.
                        navigation.navigate(destination)
                    }

                    is TelleTixDestination.PopBackStack -> {
                        // popBackStack returns false when there is nothing to pop, so the start
                        // destination is shown instead.
                        if (!chatNavController.popBackStack()) {
                            navigation.navigateToStart()
                        }
                    }

                    is TelleTixDestination.Start -> {
                        navigation.navigateToStart()
                    }
                }
            } catch (e: Exception) {
                navigation.logger.log(Level.WARNING, "Failed to navigate to destination: ${e.message}")
                // Any failure while navigating ends on the start destination.
                navigation.navigateToStart()
            }
        }
        // Success is returned for skipped, completed and failed navigation alike, so the result
        // does not tell them apart.
        Result.Success(Unit)
    }
}
