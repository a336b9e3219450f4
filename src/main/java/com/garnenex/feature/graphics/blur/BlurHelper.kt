package com.garnenex.feature.graphics.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import javax.inject.Inject

/**
 * Renders a view into a blurred bitmap: the view is drawn, shrunk by a factor and scaled back up
 * with filtering, which averages each block of pixels.
 */
class BlurHelper @Inject constructor() {
    fun render(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val snapshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(snapshot))
        val small = Bitmap.createScaledBitmap(snapshot, maxOf(1, view.width / FACTOR), maxOf(1, view.height / FACTOR), true)
        return Bitmap.createScaledBitmap(small, view.width, view.height, true)
    }

    private companion object {
        const val FACTOR = 8
    }
}
