package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel

/*
 * The screens of the chat's navigation graph (NavHostGraphBuilder): each shows its destination's
 * composable for the graph's back stack entry.
 */

@Composable
internal fun AnimatedContentScope.TelleTixNavHostScreen(
    softwareKeyboardController: SoftwareKeyboardController?,
    globalState: SMIGlobalState,
    telleTixViewModel: TelleTixViewModel,
    globalNavBackStackEntry: NavBackStackEntry,
) = TelleTixComposable(softwareKeyboardController, globalState, telleTixViewModel)(this, globalNavBackStackEntry)

@Composable
internal fun AnimatedContentScope.DorveNoNavHostScreen(
    softwareKeyboardController: SoftwareKeyboardController?,
    globalState: SMIGlobalState,
    telleTixViewModel: TelleTixViewModel,
    globalNavBackStackEntry: NavBackStackEntry,
) = DorveNoComposable(softwareKeyboardController, globalState, telleTixViewModel)(this, globalNavBackStackEntry)

@Composable
internal fun AnimatedContentScope.OptionsMenuScreen(
    globalState: SMIGlobalState,
    telleTixViewModel: TelleTixViewModel,
    globalNavBackStackEntry: NavBackStackEntry,
) = ConversationOptionsComposable(globalState, telleTixViewModel)(this, globalNavBackStackEntry)

@Composable
internal fun AnimatedContentScope.TranscriptViewerScreen(
    globalState: SMIGlobalState,
    globalNavBackStackEntry: NavBackStackEntry,
) = TranscriptViewerComposable(globalState)(this, globalNavBackStackEntry)

@Composable
internal fun AnimatedContentScope.AttachmentViewer(
    globalState: SMIGlobalState,
    telleTixViewModel: TelleTixViewModel,
    globalNavBackStackEntry: NavBackStackEntry,
) = AttachmentViewerComposable(globalState, telleTixViewModel)(this, globalNavBackStackEntry)

@Composable
internal fun AnimatedContentScope.FormScreen(
    softwareKeyboardController: SoftwareKeyboardController?,
    globalState: SMIGlobalState,
    telleTixViewModel: TelleTixViewModel,
    globalNavBackStackEntry: NavBackStackEntry,
) = FormMessageComposable(softwareKeyboardController, globalState, telleTixViewModel)(this, globalNavBackStackEntry)
