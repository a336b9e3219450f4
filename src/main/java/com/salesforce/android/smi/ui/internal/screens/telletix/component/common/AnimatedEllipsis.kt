/*
 * Draws three dots whose alpha fades in and out in a staggered wave. AnimatedEllipsis lays out
 * three AnimatedDot calls that share color, size and duration and differ only in start offset.
 * Each dot runs its own endless alpha animation and paints a circle with the current alpha.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

// A single dot whose alpha pulses between initialAlpha and targetAlpha, starting after delay.
@Composable
fun AnimatedDot(
    modifier: Modifier = Modifier,
    color: Color,
    size: Dp,
    durationMillis: Int,
    initialAlpha: Float = 1f,
    targetAlpha: Float = 0.4f,
    delay: StartOffset
) {
    // This is the animation target. It starts at initialAlpha, so the first frame shows the dot at
    // that alpha with no animation running.
    val alpha = remember { mutableFloatStateOf(initialAlpha) }
    val animatedAlpha by animateFloatAsState(
        targetValue = alpha.floatValue,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = delay
        ), label = "alpha"
    )
    // Changing the target once after the first composition starts the infinite animation; without
    // this the target never changes and the dot stays still. Reverse mode then swings alpha
    // between the two values forever.
    LaunchedEffect(Unit) {
        alpha.floatValue = targetAlpha
    }
    // The padding is applied after size, so the circle's diameter is size minus twice the small
    // padding.
    Canvas(modifier = modifier
        .size(size)
        .padding(SMIDimens.Padding.small),
        onDraw = {
            drawCircle(
                color = color,
                alpha = animatedAlpha
            )
        })
}

@Composable
fun AnimatedEllipsis(
    size: Dp = SMIDimens.Icon.small,
    color: Color = MaterialTheme.brandingTokens.telleTix.typingIndicatorText,
    durationMillis: Int = 500
) {
    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        AnimatedDot(color = color, size = size, durationMillis = durationMillis, delay = StartOffset(0))
        // With the default 500 ms, the offsets are 0, 250 and 500 ms, so each dot lags the
        // previous one by half a fade.
        AnimatedDot(color = color, size = size, durationMillis = durationMillis, delay = StartOffset(durationMillis / 2))
        AnimatedDot(color = color, size = size, durationMillis = durationMillis, delay = StartOffset(durationMillis))
    }
}
