package com.salesforce.android.smi.ui.internal.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * Utility object that provides common animation transitions for the application.
 *
 * This object centralizes animation definitions to ensure consistency throughout the UI.
 * It provides standard enter and exit animations that can be easily applied to composables.
 */
object Animations {
    /**
     * Creates an enter transition animation for composables.
     *
     * @param durationMillis Duration of the animation in milliseconds
     * @return An EnterTransition that can be applied to a composable's enter modifier
     */
    fun enterTransition(durationMillis: Int): EnterTransition =
        slideInHorizontally(
            tween(durationMillis = durationMillis),
        ) { it }

    /**
     * Creates an exit transition animation for composables.
     *
     * @param durationMillis Duration of the animation in milliseconds
     * @return An ExitTransition that can be applied to a composable's exit modifier
     */
    fun exitTransition(durationMillis: Int): ExitTransition =
        slideOutHorizontally(
            tween(durationMillis = durationMillis),
        ) { it }
}
