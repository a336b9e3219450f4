/*
 * One destination-change listener serves two jobs, chosen by the integer kind fixed at
 * construction. With kind 0 it treats the receiver as an AbstractNavigation and logs the move.
 * With any other kind it treats the receiver as a nullable keyboard controller and hides it.
 * NavigationHost registers it with kind 1.
 */
package com.salesforce.android.smi.ui.internal.navigation

import android.os.Bundle
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import java.util.logging.Level

/**
 * Kind 0 logs the navigation of an [AbstractNavigation]; any other kind hides the keyboard.
 */
internal class DestinationChangedListener(
    private val receiver: Any?,
    private val kind: Int
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is paired with a receiver of
                // another type.
                val that = receiver as AbstractNavigation
                // The controller has already switched when listeners run, so currentDestination
                // here is the new destination.
                that.logger.log(Level.INFO, "Navigated to: ${that.navController.currentDestination?.route} from: ${that.currentRoute}")
                return
            }

            else -> {
                // The cast is to a nullable type, so a null receiver passes and nothing is hidden.
                val that = receiver as SoftwareKeyboardController?
                if (that != null) {
                    that.hide()
                }
                return
            }
        }
    }
}
