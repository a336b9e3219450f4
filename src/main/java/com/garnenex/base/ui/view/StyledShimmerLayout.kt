/*
 * Wraps a shimmer frame layout in a three-way state switch. The starting state comes from an
 * optional XML attribute, defaults to OFF, and is applied during construction. Every state change
 * stores the value in current, then installs, stops or removes one lazily built shimmer before
 * redrawing.
 */
package com.garnenex.base.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.dev.mobiledefense.R
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

class StyledShimmerLayout @JvmOverloads constructor(context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ShimmerFrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {
    enum class ShimmerState {
        ANIMATING, ON, OFF
    }

    /**
     * The shimmer is built on first use by ANIMATING or ON. Auto-start is off, so installing it
     * never starts motion, and startShimmer in setState is the only trigger.
     */
    private val shimmer by lazy {
        Shimmer.ColorHighlightBuilder().setBaseAlpha(1f).
                setBaseColor(ContextCompat.getColor(context, com.tmobile.techphd.R.color.white)).
                setHighlightColor(ContextCompat.getColor(context, com.tmobile.techphd.R.color.black_10_percent)).
                setHighlightAlpha(1f).
                setIntensity(0f).
                setWidthRatio(1f).
                setDuration(2000).
                setAutoStart(false).
                build()
    }

    companion object {
        private val defaultState = ShimmerState.OFF
    }

    private var current = defaultState

    /** The state as a property, for the callers that assign it. */
    var state: ShimmerState
        get() = current
        /**
         * The JVM name keeps this setter from clashing with the explicit setState method, which
         * has the same signature.
         */
        @JvmName("assignState") set(value) = setState(value)

    init {
        var state = defaultState

        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(it,
                    R.styleable.StyledShimmerLayout, defStyleAttr, defStyleRes)

            // First attribute of the StyledShimmerLayout styleable: the initial state index
            typedArray.getInt(0, -1).let {
                if (it != -1) {
                    // The attribute value is used as an enum ordinal: 0 gives ANIMATING, 1 gives
                    // ON and 2 gives OFF.
                    state = ShimmerState.values()[it]
                }
            }

            typedArray.recycle()
        }

        setState(state)
    }

    fun setState(value: ShimmerState) {
        current = value
        when (value) {
            ShimmerState.ANIMATING -> {
                setShimmer(shimmer)
                startShimmer()
            }
            ShimmerState.ON -> {
                setShimmer(shimmer)
                // ON keeps the shimmer installed but stopped, while OFF stops it before detaching
                // it.
                stopShimmer()
            }
            ShimmerState.OFF -> {
                stopShimmer()
                setShimmer(null)
            }
        }

        invalidate()
    }
}
