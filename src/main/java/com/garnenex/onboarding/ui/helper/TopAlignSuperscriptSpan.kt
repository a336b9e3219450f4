/*
 * A superscript span that halves the text size and raises the baseline so the smaller glyphs' tops
 * line up with the full-size text; a shiftPercentage between 0 and 1 reduces the lift. Measuring
 * delegates to drawing so layout and rendering use the same size and shift.
 */
package com.garnenex.onboarding.ui.helper

import android.text.TextPaint
import android.text.style.SuperscriptSpan

class TopAlignSuperscriptSpan : SuperscriptSpan {
    private var sizeDivisor: Int = 2
    private var shiftPercentage: Float = 0f

    constructor() : super()

    constructor(shiftPercentage: Float) : super() {
        // Values outside the open interval (0, 1) are ignored, which leaves the shift reduction at
        // 0.
        if (shiftPercentage > 0.0f && shiftPercentage < 1.0f) {
            this.shiftPercentage = shiftPercentage
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        val ascent = tp.ascent()
        // The ascent is read before shrinking, so its difference from the new, smaller ascent
        // measures how far the top dropped.
        tp.textSize = tp.textSize / sizeDivisor
        // Shift the smaller text up so its top lines up with the top of the original text
        val moveUpDy = ascent - ascent * shiftPercentage -
            (tp.fontMetrics.ascent - shiftPercentage * tp.fontMetrics.ascent)
        // A negative shift moves text up. With ascent −20 shrinking to −10 and shiftPercentage 0,
        // moveUpDy is −10; with 0.5 it is −5.
        tp.baselineShift += moveUpDy.toInt()
    }

    override fun updateMeasureState(tp: TextPaint) {
        updateDrawState(tp)
    }
}
