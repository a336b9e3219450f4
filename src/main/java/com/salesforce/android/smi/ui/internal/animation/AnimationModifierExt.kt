/*
 * Draws an animated shimmer behind a composable by sweeping a gradient of one base color across
 * it. The composed block keeps an infinite transition that moves a float from 0 to 1500 each
 * second, and every frame rebuilds the gradient from that float before painting it as a shaped
 * background.
 */
package com.salesforce.android.smi.ui.internal.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Creates a shimmering background effect using a linear gradient animation.
 *
 * @param baseColor Base color for the shimmer effect
 * @param shape Shape defining the boundary of the shimmer background
 * @return Modifier with shimmer background effect applied
 */
@Suppress("NAME_SHADOWING")
fun Modifier.shimmerBackground(
    baseColor: Color,
    shape: Shape,
): Modifier = this.composed {
    // Alpha stops are symmetric around the faintest middle stop, so the band fades out and back in
    // across the gradient.
    val shimmerColorShades = listOf(
        1.0f,
        0.50f,
        0.30f,
        0.50f,
        1.0f
    )

    val transition = rememberInfiniteTransition(label = "ShimmerEffectAnimation")
    // Restart jumps back to 0 after each 1000 ms pass, so the sweep always moves in one direction.
    val translateAnimation by transition.animateFloat(
        initialValue = 0F,
        targetValue = 1500F,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "ShimmerEffectAnimation",
    )

    // The gradient spans 500 px across and 45 px down, giving a slight slant; at 800 it runs from
    // (300, 0) to (800, 45).
    val brush = Brush.linearGradient(
        colors = shimmerColorShades.map { baseColor.copy(alpha = it) },
        start = Offset(translateAnimation - 500, 0F),
        end = Offset(translateAnimation, 45F),
    )

    background(
        brush = brush,
        shape = shape,
    )
}
