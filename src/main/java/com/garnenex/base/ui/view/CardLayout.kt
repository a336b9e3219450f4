/*
 * Gives a LinearLayout a card background in which a ripple is layered over the rounded cell
 * drawable.
 */
package com.garnenex.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.tmobile.techphd.R

open class CardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {

        val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.round_cell_background)
        // The ripple has no mask, and it uses the same rounded drawable as its content, tinted
        // with the ripple_dark colour.
        val rippleDrawable = RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_dark)), null, backgroundDrawable)
        // The plain background is the bottom layer and the ripple is drawn over it.
        val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable, rippleDrawable))
        background = layerDrawable
    }
}
