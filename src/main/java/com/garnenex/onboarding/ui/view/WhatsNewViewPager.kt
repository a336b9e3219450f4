/*
 * Sizes a ViewPager to its tallest attached page, so pages of different heights fit without
 * clipping; with no children the height comes out as 0.
 */
package com.garnenex.onboarding.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class WhatsNewViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    init {
        // Keeps up to four pages on each side of the current one attached, so they still count in
        // onMeasure.
        offscreenPageLimit = 4
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Measure every page unconstrained and use the tallest as the exact height
        var maxHeight = 0
        val childCount = childCount

        for (i in 0 until childCount) {
            val view = getChildAt(i)
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            var h = view.measuredHeight
            // Pages of 120, 300 and 200 px give an exact height of 300.
            if (h > maxHeight) maxHeight = h
        }

        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY))
    }
}
