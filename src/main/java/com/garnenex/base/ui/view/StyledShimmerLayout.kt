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

    private val shimmer by lazy {
        Shimmer.ColorHighlightBuilder().a(1f).
                b(ContextCompat.getColor(context, com.tmobile.techphd.R.color.white)).
                c(ContextCompat.getColor(context, com.tmobile.techphd.R.color.black_10_percent)).
                c(1f).
                d(0f).
                b(1f).
                a(2000).
                a(false).
                a()
    }

    companion object {
        private val defaultState = ShimmerState.OFF
    }

    init {
        var state = defaultState

        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(it,
                    R.styleable.StyledShimmerLayout, defStyleAttr, defStyleRes)

            // First attribute of the StyledShimmerLayout styleable: the initial state index
            typedArray.getInt(0, -1).let {
                // -1 means the attribute is absent, so the OFF default is kept.
                if (it != -1) {
                    // The attribute value is used as an index into ShimmerState.values(), so the
                    // enum order must match the styleable's declared values; an index outside 0..2
                    // throws.
                    state = ShimmerState.values()[it]
                }
            }

            // Returns the TypedArray to its pool; everything must be read before this.
            typedArray.recycle()
        }

        // Runs even without attributes, so a new layout starts in OFF.
        setState(state)
    }

    fun setState(value: ShimmerState) {
        when (value) {
            ShimmerState.ANIMATING -> {
                setShimmer(shimmer)
                a()
            }
            ShimmerState.ON -> {
                setShimmer(shimmer)
                b()
            }
            ShimmerState.OFF -> {
                b()
                setShimmer(null)
            }
        }

        invalidate()
    }
}
