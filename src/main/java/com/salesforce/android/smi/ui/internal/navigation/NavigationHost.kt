/*
 * Builds the chat NavHost on the navController held in SMIGlobalState. It registers a listener
 * that hides the keyboard on every destination change and removes it when the composition leaves.
 * It gets one TelleTixViewModel from the current ViewModelStoreOwner through
 * TelleTixViewModelFactory. It then hands the keyboard controller, state, view model and slide
 * duration to NavHostGraphBuilder, which defines the destinations. The start route comes from
 * initialFeedDestination.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel

@Composable
internal fun NavigationHost(
    state: SMIGlobalState,
    initialFeedDestination: TelleTixDestination = TelleTixDestination.TelleTix(),
) {
    val navController = state.navController
    // The slides between destinations last this many milliseconds.
    val baseIndex = 300

    val keyboardController = LocalSoftwareKeyboardController.current

    // Hides the keyboard whenever the destination changes
    val destinationChangedListener = remember(keyboardController) {
        // Kind 1 selects the keyboard-hiding branch; remembering it keyed on the controller keeps
        // one instance across recompositions.
        DestinationChangedListener(keyboardController, 1)
    }
    // Keying on both values means a new controller or listener first removes the old registration,
    // then adds the new one.
    DisposableEffect(navController, destinationChangedListener) {
        navController.addOnDestinationChangedListener(destinationChangedListener)
        onDispose {
            navController.removeOnDestinationChangedListener(destinationChangedListener)
        }
    }

    // The owner is whatever hosts this composable rather than a single destination, so the view
    // model outlives each destination and is shared by all of them.
    val backStackEntry = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val telleTixViewModel: TelleTixViewModel =
        viewModel(
            viewModelStoreOwner = backStackEntry,
            factory = TelleTixViewModelFactory(state),
            extras = if (backStackEntry is HasDefaultViewModelProviderFactory) {
                backStackEntry.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            },
        )

    // Remembered so the graph builder is recreated only when one of its inputs changes.
    val navHostGraphBuilder = remember(keyboardController, state, telleTixViewModel, baseIndex) {
        NavHostGraphBuilder(
            softwareKeyboardController = keyboardController,
            globalState = state,
            telleTixViewModel = telleTixViewModel,
            baseIndex = baseIndex,
        )
    }

    // By default this is the feed destination built with default arguments, converted to its route
    // string.
    val startRoute = initialFeedDestination.toRoutePath

    NavHost(
        navController = navController,
        startDestination = startRoute,
        builder = navHostGraphBuilder,
    )
}
