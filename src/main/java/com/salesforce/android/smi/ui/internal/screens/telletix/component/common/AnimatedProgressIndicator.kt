/*
 * Draws an endless two-ring spinner. One infinite transition drives two linear rotations with the
 * same period and opposite directions. The larger outer canvas draws a 300 degree arc turning
 * clockwise, and the smaller inner canvas, centered over it, draws a full circle turning
 * counterclockwise. Both rings go through the shared stroke helper, which rotates the draw scope
 * and strokes an arc with a sweep gradient.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
fun AnimatedProgressIndicator(durationMillis: Int = 2500) {

    val infiniteTransition = rememberInfiniteTransition(label = "PROGRESS_INDICATOR")
    val branding = MaterialTheme.brandingTokens.telleTix
    // Linear easing keeps the speed constant. Restart jumps from 360 back to 0, which is the same
    // orientation, so no snap is visible.
    val clockwiseRotation: State<Float> = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "PROGRESS_INDICATOR"
    )

    // This runs from 360 down to 0 in the same period, so the inner ring turns the other way at
    // equal speed.
    val counterClockwiseRotation: State<Float> = infiniteTransition.animateFloat(
        initialValue = 360f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "PROGRESS_INDICATOR"
    )

    // Both canvases are centered in a Box that wraps the larger one, so the small ring nests
    // inside the large one.
    Box(modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center) {
        // The sweep gradient starts with the inner color at angle 0, reaches the outer color at 40
        // percent of the turn and fades to transparent, which gives the arc a fading tail.
        Canvas(
            modifier = Modifier
                .size(SMIDimens.Icon.large)
                .padding(SMIDimens.Padding.extraSmall), onDraw = {

                val gradient = Brush.sweepGradient(
                    0f to branding.progressIndicatorIconInner,
                    0.4f to branding.progressIndicatorIconOuter,
                    1.0f to Color.Transparent
                )
                onPendingProgressIndicatorStrokeDrawer(clockwiseRotation.value, brush = gradient)
            })
        // Here withGap is false, so a full circle is drawn and its turning shows only through the
        // rotating gradient.
        Canvas(
            modifier = Modifier
                .size(SMIDimens.Icon.small)
                .padding(SMIDimens.Padding.extraSmall), onDraw = {
                val gradient = Brush.sweepGradient(
                    0f to branding.progressIndicatorIconInner,
                    0.4f to branding.progressIndicatorIconOuter,
                    1.0f to Color.Transparent
                )
                onPendingProgressIndicatorStrokeDrawer(
                    counterClockwiseRotation.value,
                    withGap = false, brush = gradient
                )
            })
    }
}

/** One ring of the indicator turned by [rotation] degrees: an arc with a gap, or a full circle. */
private fun DrawScope.onPendingProgressIndicatorStrokeDrawer(rotation: Float, withGap: Boolean = true, brush: Brush) {
    rotate(rotation) {
        // The stroke width is an eighth of the shorter side, so a 40 px canvas gives a 5 px
        // stroke. The rotate call pivots on the canvas center, so the ring spins in place.
        drawArc(brush = brush, startAngle = 0f, sweepAngle = if (withGap) 300f else 360f, useCenter = false, style = Stroke(width = size.minDimension / 8f))
    }
}
