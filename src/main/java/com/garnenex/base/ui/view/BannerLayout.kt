/*
 * Switches a banner area and a content area between two arrangements, animating the change with a
 * shared ChangeBounds transition. The constructor builds one ConstraintSet per state from two
 * layouts, then inflates the hidden layout as the view tree. It inflates the banner and content
 * layouts named in XML into their containers, and applies the start state. Every assignment to
 * state re-applies its ConstraintSet to the root.
 */
package com.garnenex.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.tmobile.techphd.R

/**
 * A layout with a banner container and a content container, whose arrangement
 * is switched between a hidden and a shown state by applying ConstraintSets.
 */
class BannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    enum class BannerState {
        HIDDEN,
        SHOWN;

        /**
         * Used by toggleState; HIDDEN gives SHOWN and SHOWN gives HIDDEN.
         */
        fun opposite() = when (this) {
            HIDDEN -> SHOWN
            SHOWN -> HIDDEN
        }
    }

    private companion object {
        private val DEFAULT_STATE = BannerState.HIDDEN

        private class TransitionFactory : () -> Transition {
            override fun invoke(): Transition {
                return ChangeBounds().apply {
                    duration = 250
                    interpolator = AccelerateDecelerateInterpolator()
                }
            }
        }

        /**
         * Lives in the companion, so a single ChangeBounds of 250 ms is built on first use and
         * reused by every BannerLayout.
         */
        private val transitionLazy = lazy(TransitionFactory())
        private fun buildChangeBounds(): ChangeBounds {
            // The cast holds because the factory only ever returns a ChangeBounds.
            return transitionLazy.value as ChangeBounds
        }
    }


    /**
     * The view state is calculated from the provided StyledAttributes first,
     * but can also be changed independently throughout runtime.
     */
    var state: BannerState = DEFAULT_STATE
        /**
         * Renamed on the JVM because the explicit setState function below would otherwise compile
         * to the same setState(BannerState) signature.
         */
        @JvmName("assignState") set(value) {
            field = value

            applyStateSet()
        }

    /** The same as assigning state, as some callers write it. */
    fun setState(state: BannerState) {
        this.state = state
    }

    /**
     * Lazy because the root view only exists after the layout is inflated in init.
     */
    private val rootLayout = lazy { findViewById<ConstraintLayout>(R.id.banner_layout_root) }

    /**
     * Visibility ConstraintSets are loaded once and cached for reuse.
     */
    private val stateSets: Map<BannerState, ConstraintSet>

    init {
        // Assigned before any state assignment, because the state setter reads this map through
        // applyStateSet.
        stateSets = mapOf(
            BannerState.HIDDEN to ConstraintSet().apply {
                clone(context, R.layout.banner_layout_hidden)
            },
            BannerState.SHOWN to ConstraintSet().apply {
                clone(context, R.layout.banner_layout_shown)
            }
        )

        val inflater= LayoutInflater.from(context)

        // Inflated before the attributes are read, so the containers and root exist for the
        // inflation and state changes below.
        inflater.inflate(R.layout.banner_layout_hidden, this, true)

        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                com.dev.garnenex.R.styleable.BannerLayout,
                defStyleAttr,
                defStyleRes
            ).apply {
                // Styleable index 2: start state
                getInt(2, -1).apply {
                    if (this != -1) {
                        // The attribute is used as an ordinal: 0 gives HIDDEN and 1 gives SHOWN.
                        state = BannerState.values()[this]
                    }
                }

                // Extract and add children to respective containers
                getResourceId(0, -1)
                    .apply {
                        if (this != -1) {
                            inflater.inflate(this, findViewById<ViewGroup>(R.id.banner_layout_container_banner), true)
                        }
                    }
                getResourceId(1, -1)
                    .apply {
                        if (this != -1) {
                            inflater.inflate(this, findViewById<ViewGroup>(R.id.banner_layout_container_content), true)
                        }
                    }

                recycle()
            }
        }

        // Applied even when no start state was given, so the DEFAULT_STATE constraints are set on
        // the inflated root.
        applyStateSet()
    }

    private fun applyStateSet() {
        stateSets[state]
            ?.apply {
                // The delayed transition must be started before applyTo, so that the constraint
                // change is animated over 250 ms instead of jumping.
                TransitionManager.beginDelayedTransition(rootLayout.value, buildChangeBounds())
                applyTo(this@BannerLayout.rootLayout.value)
            }
    }

    fun toggleState() {
        state = state.opposite()
        applyStateSet()
    }
}
