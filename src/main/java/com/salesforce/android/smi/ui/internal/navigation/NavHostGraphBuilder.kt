/*
 * Registers the TelleTix navigation destinations: a TelleTix screen, DorveNo, a nested options
 * graph holding the options menu and transcript viewer, an attachment viewer and a form. Every
 * screen receives the same shared global state, and all but the transcript viewer also get the
 * same view model. Each screen also gets its own back stack entry. All slide transitions last
 * baseIndex milliseconds.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel

/**
 * Implements Function1 so an instance can be passed wherever a NavGraphBuilder lambda is expected.
 * baseIndex is used only as the tween duration in milliseconds, so 300 gives a 300 ms slide.
 */
internal class NavHostGraphBuilder(
    val softwareKeyboardController: SoftwareKeyboardController?,
    val globalState: SMIGlobalState,
    val telleTixViewModel: TelleTixViewModel,
    val baseIndex: Int
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(builder: NavGraphBuilder) {
        // No transitions are given here, so enter and exit come from the enclosing host. The route
        // and the argument list are read from two separate TelleTix instances.
        builder.composable(
            route = TelleTixDestination.TelleTix().toRoutePath,
            arguments = TelleTixDestination.TelleTix().args
        ) {
            // The back stack entry is passed as globalNavBackStackEntry so the screen can read the
            // arguments declared above.
            TelleTixNavHostScreen(
                softwareKeyboardController = softwareKeyboardController,
                globalState = globalState,
                telleTixViewModel = telleTixViewModel,
                globalNavBackStackEntry = it
            )
        }

        // DorveNo and the options screens slide Left; the attachment and form screens slide Right.
        builder.composable(
            route = TelleTixDestination.DorveNo().toRoutePath,
            arguments = TelleTixDestination.DorveNo().args,
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(baseIndex)) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(baseIndex)) }
        ) {
            DorveNoNavHostScreen(
                softwareKeyboardController = softwareKeyboardController,
                globalState = globalState,
                telleTixViewModel = telleTixViewModel,
                globalNavBackStackEntry = it
            )
        }

        // Navigating to the OptionsDestination route opens this nested graph at its Options start
        // destination. Both inner routes must stay distinct from the outer ones.
        builder.navigation(
            startDestination = TelleTixDestination.OptionsDestination.Options().toRoutePath,
            route = TelleTixDestination.OptionsDestination.toRoutePath
        ) {
            // Options and the transcript viewer declare no argument lists, unlike the outer
            // destinations.
            composable(
                route = TelleTixDestination.OptionsDestination.Options().toRoutePath,
                enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(baseIndex)) },
                exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(baseIndex)) }
            ) {
                OptionsMenuScreen(
                    globalState = globalState,
                    telleTixViewModel = telleTixViewModel,
                    globalNavBackStackEntry = it
                )
            }

            composable(
                route = TelleTixDestination.OptionsDestination.TranscriptViewer().toRoutePath,
                enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(baseIndex)) },
                exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(baseIndex)) },
            ) {
                // Receives no view model, only the global state and its entry.
                TranscriptViewerScreen(
                    globalState = globalState,
                    globalNavBackStackEntry = it
                )
            }
        }

        // With no popEnter or popExit given, the library reuses these enter and exit slides when
        // popping back.
        builder.composable(
            route = TelleTixDestination.AttachmentViewer().toRoutePath,
            arguments = TelleTixDestination.AttachmentViewer().args,
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(baseIndex)) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(baseIndex)) },
        ) {
            AttachmentViewer(
                globalState = globalState,
                telleTixViewModel = telleTixViewModel,
                globalNavBackStackEntry = it,
            )
        }

        builder.composable(
            route = TelleTixDestination.Form().toRoutePath,
            arguments = TelleTixDestination.Form().args,
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(baseIndex)) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(baseIndex)) },
        ) {
            // Only TelleTix, DorveNo and this form receive the keyboard controller, which may be
            // null.
            FormScreen(
                softwareKeyboardController = softwareKeyboardController,
                globalState = globalState,
                telleTixViewModel = telleTixViewModel,
                globalNavBackStackEntry = it
            )
        }
    }
}
