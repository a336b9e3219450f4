/*
 * Computes how far a multi-touch gesture zoomed, rotated and panned between the previous and
 * current state of a single pointer event. Zoom is the ratio of the current centroid size to the
 * previous one. Rotation is each held pointer's angle change about the centroid, averaged with
 * each pointer's distance from the centroid as its weight. Pan is the centroid's movement. All
 * three values are fixed at construction. Equality, hashing and printing use only these three
 * values.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.util.fastFold
import kotlin.math.PI
import kotlin.math.atan2

internal class TransformDiffState(event: PointerEvent) {

    val zoomChange: Float
    val rotationChange: Float
    val panChange: Offset

    init {
        val pointers = event.changes
        val currentZoomPastSlop = event.calculateCentroidSize(useCurrent = true)
        val previousZoomPastSlop = event.calculateCentroidSize(useCurrent = false)
        // Falls back to 1, meaning no zoom, when either centroid size is zero, so the division
        // never divides by zero. For example, sizes of 120 now and 100 before give 1.2.
        val zoomChange = if (previousZoomPastSlop == 0f || currentZoomPastSlop == 0f) {
            1f
        } else {
            (currentZoomPastSlop / previousZoomPastSlop)
        }

        var rotationChange = 0f
        // Counts the pointers that were pressed in both the previous and the current state, since
        // only these have two positions to compare.
        val effectiveRotationPointerCount =
            pointers.fastFold(0) { acc, pointerInputChange ->
                if (pointerInputChange.pressed && pointerInputChange.previousPressed) acc + 1 else acc
            }

        // With fewer than two such pointers, no rotation is reported.
        if (effectiveRotationPointerCount < 2) {
            rotationChange = 0f
        } else {
            val previousCentroid = event.calculateCentroid(false)
            val centroid = event.calculateCentroid(true)
            var rotationMotion = 0f
            var weight = 0f

            for (i in pointers.indices) {
                val change = pointers[i]
                if (change.previousPressed && change.pressed) {
                    // Positions are measured from the previous and current centroids, so the
                    // centroid's own movement counts as pan rather than rotation.
                    val previousPosition = change.previousPosition - previousCentroid
                    val currentPosition = change.position - centroid
                    val previousAngle = previousPosition.angle()
                    val currentAngle = currentPosition.angle()

                    var changeAngle = currentAngle - previousAngle

                    // This pointer's contribution is proportional to its average distance from
                    // the centroid in this event.
                    val pointerWeight = (currentPosition + previousPosition).getDistance() / 2f
                    // We have to normalize this difference down to [-180, 180]
                    if (changeAngle > 180f) {
                        // Going from -170 to 170 degrees gives 340, which becomes -20.
                        changeAngle -= 360f
                    } else if (changeAngle < -180f) {
                        // Going from 170 to -170 degrees gives -340, which becomes 20.
                        changeAngle += 360f
                    }

                    weight += pointerWeight
                    rotationMotion += pointerWeight * changeAngle
                }
            }

            // This is a weighted mean of the angle changes. If every pointer sits on the centroid,
            // the weight is 0 and rotation stays 0.
            rotationChange = if (weight == 0f) 0f else rotationMotion / weight
        }

        // Pan is zero when there is no current centroid. Otherwise it is the centroid's
        // displacement since the previous state.
        val centroid = event.calculateCentroid(useCurrent = true)
        val pan = if (centroid == Offset.Unspecified) {
            Offset.Zero
        } else {
            val previousCentroid = event.calculateCentroid(useCurrent = false)
            centroid - previousCentroid
        }
        this.zoomChange = zoomChange
        this.rotationChange = rotationChange
        panChange = pan
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformDiffState) return false

        // Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches Float.hashCode in hashCode.
        if (zoomChange.compareTo(other.zoomChange) != 0) return false
        if (rotationChange.compareTo(other.rotationChange) != 0) return false
        if (!panChange.equals(other.panChange)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zoomChange.hashCode()
        result = 31 * result + rotationChange.hashCode()
        result = 31 * result + panChange.hashCode()
        return result
    }

    override fun toString(): String = "TransformDiffState(" +
        "zoomChange=$zoomChange, " +
        "rotationChange=$rotationChange, " +
        "panChange=$panChange" +
        ")"
}

// Angle of the offset in degrees.
private fun Offset.angle(): Float =
    if (x == 0f && y == 0f) 0f else -atan2(x, y) * 180f / PI.toFloat()
