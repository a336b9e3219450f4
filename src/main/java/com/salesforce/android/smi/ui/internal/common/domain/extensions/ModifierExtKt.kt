/*
 * Supplies Compose modifier and pointer-input helpers. The gesture detector runs one loop per
 * gesture. It adds up zoom, rotation and pan until one of them passes the touch slop. After that
 * it reports each event's changes to onGesture and may consume pointers that moved. The other
 * helpers swap in a tiny fixed size when content is hidden, and add click handling with no visual
 * feedback.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import kotlin.math.PI
import kotlin.math.abs

internal fun Modifier.modifierIfVisible(
    isVisible: Boolean,
    visible: Modifier.() -> Modifier,
) = this.then(
    if (isVisible) {
        Modifier.visible()
    } else {
        // Hidden content gets a thin-stroke size instead of the visible modifier, so it keeps a
        // minimal size.
        Modifier.size(SMIDimens.Stroke.thin)
    },
)

internal suspend fun PointerInputScope.detectMultiplePointerTransformGestures(
    filter: (PointerEvent) -> Boolean = { true },
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit,
) = awaitEachGesture {
    val gestureState = TransformGestureState(viewConfiguration.touchSlop)
    // With requireUnconsumed = false, the gesture starts even if another handler already consumed
    // the down event.
    awaitFirstDown(requireUnconsumed = false)
    do {
        val event = awaitPointerEvent()
        // A consumed change or a rejected filter cancels the gesture, and that also ends the loop.
        val canceled = event.changes.any { it.isConsumed } || !filter(event)

        /*
        If the event is not canceled and there is a change, we can gather information about
        the transform and consume if necessary
         */
        if (!canceled) {
            val diff = TransformDiffState(event)
            if (!gestureState.pastTouchSlop) {
                with(gestureState) {
                    zoom *= diff.zoomChange
                    rotation += diff.rotationChange
                    pan += diff.panChange
                    val centroidZoom = event.calculateCentroidSize(false)
                    // Turns the scale change into pixels at the pointers' average distance from
                    // the centroid; zoom 1.1 at size 200 gives 20.
                    val zoomMotion =
                        abs(1 - zoom) * centroidZoom
                    // Arc length of the rotation at that radius: 10 degrees at size 200 gives
                    // about 34.9.
                    val rotationMotion =
                        abs(rotation * PI.toFloat() * centroidZoom / 180f)
                    val panMotion = pan.getDistance()

                    if (zoomMotion > touchSlop ||
                        rotationMotion > touchSlop ||
                        panMotion > touchSlop
                    ) {
                        // Once this is set, the branch above is skipped for the rest of the
                        // gesture, so the totals stop growing.
                        pastTouchSlop = true
                        lockedToPanZoom = false
                    }
                }
            }
            if (gestureState.pastTouchSlop) {
                val centroid = event.calculateCentroid(useCurrent = false)
                val rotation = if (gestureState.lockedToPanZoom) 0f else diff.rotationChange
                // Only per-event deltas are reported, and only when something changed.
                if (rotation != 0f || diff.zoomChange != 1f || diff.panChange != Offset.Zero) {
                    onGesture(centroid, diff.panChange, diff.zoomChange, rotation)
                }
                if (gestureState.shouldConsume) {
                    // Only pointers that moved are consumed.
                    event.changes.forEach { if (it.positionChanged()) it.consume() }
                }
            }
        }
    } while (!canceled && event.changes.any { it.pressed })
}

/**
 * composed gives each use its own remembered interaction source, and a null indication shows no
 * press feedback.
 */
internal fun Modifier.subtleClickable(onClick: () -> Unit) =
    composed {
        val interactionSource = remember { MutableInteractionSource() }
        this.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    }
