package com.garnenex.base.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * A bullet before each paragraph: a dot in the given colour, gap pixels from the text.
 */
class BulletPointSpan(private val gap: Int, private val color: Int) : LeadingMarginSpan {
    private val radius = 6f

    override fun getLeadingMargin(first: Boolean): Int = (2 * radius).toInt() + gap

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if (!first) return
        val oldColor = paint.color
        val oldStyle = paint.style
        paint.color = color
        paint.style = Paint.Style.FILL
        canvas.drawCircle(x + dir * radius, (top + bottom) / 2f, radius, paint)
        paint.color = oldColor
        paint.style = oldStyle
    }
}
