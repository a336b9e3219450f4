/*
 * Holds the running state of a transform gesture: its accumulated rotation, zoom and pan, whether
 * the touch slop has been passed, and whether the gesture is locked to pan and zoom. The class has
 * no logic beyond its mutable fields, which callers update in place. Equality compares every
 * field, including touchSlop, which cannot change.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.ui.geometry.Offset

internal class TransformGestureState(val touchSlop: Float) {
    val shouldConsume = true

    var rotation: Float = 0f
    /**
     * A zoom of 1 means unscaled, just as the starting rotation of zero and the zero pan offset
     * mean no change.
     */
    var zoom: Float = 1f
    var pan: Offset = Offset.Zero
    var pastTouchSlop: Boolean = false
    var lockedToPanZoom: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformGestureState) return false

        if (touchSlop.compareTo(other.touchSlop) != 0) return false
        if (shouldConsume != other.shouldConsume) return false
        if (rotation.compareTo(other.rotation) != 0) return false
        if (zoom.compareTo(other.zoom) != 0) return false
        if (pan != other.pan) return false
        if (pastTouchSlop != other.pastTouchSlop) return false
        if (lockedToPanZoom != other.lockedToPanZoom) return false

        return true
    }

    /**
     * Mixes in a constant false where toString prints panZoomLock. Equality never compares that
     * constant, so equal instances still hash alike.
     */
    override fun hashCode(): Int {
        var result = touchSlop.hashCode()
        result = 31 * result + shouldConsume.hashCode()
        // panZoomLock is always false.
        result = 31 * result + false.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + zoom.hashCode()
        result = 31 * result + pan.hashCode()
        result = 31 * result + pastTouchSlop.hashCode()
        result = 31 * result + lockedToPanZoom.hashCode()
        return result
    }

    /**
     * Prints panZoomLock as the literal false alongside the real fields.
     */
    override fun toString(): String {
        return "TransformGestureState(" +
            "touchSlop=$touchSlop, " +
            "shouldConsume=$shouldConsume, " +
            "panZoomLock=${false}, " +
            "rotation=$rotation, " +
            "zoom=$zoom, " +
            "pan=$pan, " +
            "pastTouchSlop=$pastTouchSlop, " +
            "lockedToPanZoom=$lockedToPanZoom" +
            ")"
    }
}
