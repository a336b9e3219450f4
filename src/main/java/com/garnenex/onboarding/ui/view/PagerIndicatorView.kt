/*
 * Draws a row of dots that marks the current pager page. setSize must run before selectItem,
 * because items is lateinit. selectItem then recolours the dots by tint only, using the two
 * colours read from the attributes in init. selectedIndex links the calls and starts at -1, so the
 * first selection has nothing to un-tint.
 */
package com.garnenex.onboarding.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dev.mobiledefense.R

import core.ui.util.NetworkUtils

class PagerIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var selectedColor: Int = 0
    private var unselectedColor: Int = 0

    private var selectedIndex = -1
    private lateinit var items: Array<ImageView?>

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicatorView, 0, 0)
        // Styleable index 1 holds the selected colour, index 0 the unselected colour
        selectedColor = typedArray.getColor(1, ContextCompat.getColor(context, com.tmobile.techphd.R.color.tmobile_magenta))
        unselectedColor = typedArray.getColor(0, ContextCompat.getColor(context, com.tmobile.techphd.R.color.outlined_button_disabled_outline_color))
        typedArray.recycle()
    }

    fun selectItem(position: Int) {
        if (items.isEmpty()) {
            return
        }
        // The range check skips un-tinting when nothing is selected yet (-1) or when the old index
        // no longer fits the array; position itself must be a valid index into items.
        if (selectedIndex >= 0 && selectedIndex < items.size) {
            val current = items[selectedIndex]
            current?.setColorFilter(unselectedColor)
        }
        selectedIndex = position
        val next = items[selectedIndex]
        next?.setColorFilter(selectedColor)
    }

    fun setSize(size: Int) {
        items = kotlin.arrayOfNulls(size)

        for (i in 0 until size) {
            val item = ImageView(context)
            val itemLayoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            itemLayoutParams.rightMargin = NetworkUtils.dp(resources, 5)
            itemLayoutParams.leftMargin = itemLayoutParams.rightMargin
            itemLayoutParams.gravity = Gravity.CENTER
            item.setImageResource(com.tmobile.techphd.R.drawable.default_indicator)
            // mutate gives each dot its own drawable state, so one dot's tint does not spread to
            // other dots loaded from the same resource.
            item.drawable.mutate()
            item.setColorFilter(unselectedColor)
            items[i] = item
            addView(item, itemLayoutParams)
        }
        // For setSize(3), all three dots start unselected and this call tints the first one.
        selectItem(0)
    }
}
