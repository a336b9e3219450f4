/*
 * Builds a horizontal, centered button from an inflated layout that holds an icon image and a
 * styled text view, then styles it from XML attributes. During construction the layout is inflated
 * first. Next, an optional variant attribute picks an enum constant whose styler sets the minimum
 * size, padding, colors and background drawables, plus a state animator for the contained
 * variants. The icon attribute then decides icon visibility, and the platform enabled and text
 * attributes are read last. The stylers, setIcon and setText all work on the same lazily found
 * icon and text views.
 */
package com.garnenex.base.ui.view

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.tmobile.techphd.R
import display.util.units.dpToPx

/**
 * A styled flavor of [Button].
 */
@SuppressLint("ResourceType")
class StyledButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Looked up by id on first use, so it must not be read before the layout is inflated into this
     * view in init. The variant stylers and setIcon all reach the icon through this delegate.
     */
    private val icon: ImageView by lazy { findViewById<ImageView>(R.id.styled_button_icon) }
    /**
     * Like icon, this is looked up lazily. setText and the stylers' color and caps changes all go
     * through it.
     */
    private val text by lazy { findViewById<StyledTextView>(R.id.styled_button_text) }

    init {
        // The children are laid out in a single row and centered inside the button's area.
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER

        // inflate the layout
        View.inflate(context, R.layout.styled_button, this)

        // parse styled attrs if given
        attrs?.let { attrs ->
            // parse our attrs for variant and icon
            context.obtainStyledAttributes(attrs, com.dev.garnenex.R.styleable.StyledButton, defStyleAttr, 0)
                .apply {
                    // A missing variant attribute reads as -1 and skips styling. Any other value
                    // is used as an ordinal, so 2 picks CONTAINED and 5 picks
                    // CONTAINED_TITLE_CASE.
                    getInt(2, -1).takeUnless { it == -1 }?.let {
                        // The styler runs before the icon attribute is read below. TEXT hides the
                        // icon, but that is overridden when an icon drawable is given.
                        Variant.values()[it].styler(this@StyledButton)
                    }

                    // When attributes are present the icon starts hidden, and it becomes visible
                    // only if a drawable attribute is set.
                    icon.visibility = View.GONE

                    getDrawable(1)?.let { point ->
                        icon.setImageDrawable(point)
                        icon.visibility = View.VISIBLE
                    }
                }
                .recycle()

            // read the standard enabled and text attrs
            context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.enabled, android.R.attr.text),
                defStyleAttr,
                defStyleRes
            ).apply {
                // Defaults to enabled when the attribute is absent. The enabled and disabled color
                // lists installed by the stylers follow this value.
                isEnabled = getBoolean(0, true)

                // A missing text attribute becomes an empty string, because setText takes a
                // non-null value.
                setText(getText(1) ?: "")
            }
                .recycle()
        }
    }

    /**
     * Replaces the icon drawable and reveals the icon if it was GONE, as after TEXT styling. An
     * INVISIBLE icon is left as it is.
     */
    fun setIcon(value: Drawable) {
        icon.setImageDrawable(value)

        if (icon.visibility == View.GONE) icon.visibility = View.VISIBLE
    }

    /**
     * Writes straight to the inner text view, so the colors and caps setting from the variant stay
     * in place.
     */
    fun setText(value: CharSequence) {
        text.text = value
    }

    /**
     * Each constant carries a styler that runs with the button as receiver. The constants are
     * declared in the same order as the VariantStyler indexes, so a constant's ordinal equals its
     * styler's index, which the attribute lookup in init relies on.
     */
    enum class Variant(val styler: StyledButton.() -> Unit) {
        TEXT(VariantStyler.TEXT),
        BRANDED_TEXT(VariantStyler.BRANDED_TEXT),
        CONTAINED(VariantStyler.CONTAINED),
        OUTLINED(VariantStyler.OUTLINED),
        CONTAINED_INVERSE(VariantStyler.CONTAINED_INVERSE),
        CONTAINED_TITLE_CASE(VariantStyler.CONTAINED_TITLE_CASE),
        ;

        // applies the styling of the variant at the given index
        private class VariantStyler(private val index: Int) : (StyledButton) -> Unit {
            /**
             * One styler per index from 0 to 5, matching the enum order above.
             */
            companion object {
                val TEXT = VariantStyler(0)
                val BRANDED_TEXT = VariantStyler(1)
                val CONTAINED = VariantStyler(2)
                val OUTLINED = VariantStyler(3)
                val CONTAINED_INVERSE = VariantStyler(4)
                val CONTAINED_TITLE_CASE = VariantStyler(5)
            }

            /**
             * Runs with the button as receiver, so minimum size, padding, background and the
             * private icon and text views are set directly. An index outside 0 to 5 matches no
             * branch and changes nothing.
             */
            override fun invoke(button: StyledButton): Unit = with(button) {
                when (index) {
                    0 -> {
                        // TEXT variant: a 64 by 36 minimum size and 8 of horizontal padding
                        // through dpToPx, with no vertical padding.
                        minimumWidth = resources.dpToPx(64)
                        minimumHeight = resources.dpToPx(36)
                        setPadding(resources.dpToPx(8), 0, resources.dpToPx(8), 0)
                        // A ripple in the dark ripple color over a plain white fill. With a null
                        // mask, the ripple is bounded by that content.
                        background = RippleDrawable(
                            ColorStateList.valueOf(ContextCompat.getColor(context, com.tmobile.techphd.R.color.ripple_dark)),
                            null,
                            ColorDrawable(ContextCompat.getColor(context, com.tmobile.techphd.R.color.white))
                        )
                        // Text buttons hide the icon. A later setIcon call shows it again, because
                        // it only reveals an icon that is GONE.
                        icon.visibility = View.GONE
                    }
                    1 -> {
                        // Reuses the full TEXT styling and then only swaps the text color to
                        // magenta, so any change to TEXT also changes this variant.
                        Variant.TEXT.styler(button)
                        text.setTextColor(ContextCompat.getColor(context, com.tmobile.techphd.R.color.tmobile_magenta))
                    }
                    2 -> {
                        // CONTAINED variant: the same minimum size as TEXT, but with 16 of
                        // horizontal padding.
                        minimumWidth = resources.dpToPx(64)
                        minimumHeight = resources.dpToPx(36)
                        setPadding(resources.dpToPx(16), 0, resources.dpToPx(16), 0)

                        // A ColorStateList returns the first matching state set, so the enabled
                        // entry comes first. Enabled content is white and any other state gets the
                        // disabled content color; text and icon tint share this list.
                        @Suppress("RemoveExplicitTypeArguments")
                        ColorStateList(
                            arrayOf<IntArray>(
                                intArrayOf(android.R.attr.state_enabled),
                                intArrayOf(-android.R.attr.state_enabled)
                            ),
                            intArrayOf(
                                ContextCompat.getColor(context, com.tmobile.techphd.R.color.white),
                                ContextCompat.getColor(context, com.tmobile.techphd.R.color.contained_button_disabled_content_color)
                            )
                        ).also { stateList ->
                            text.setTextColor(stateList)
                            icon.imageTintList = stateList
                        }

                        // The background shape is tinted magenta when enabled and with the
                        // disabled background color otherwise.
                        val background =
                            ContextCompat.getDrawable(context, com.tmobile.techphd.R.drawable.contained_button_background)
                                ?.apply {
                                    setTintList(@Suppress("RemoveExplicitTypeArguments") ColorStateList(
                                        arrayOf<IntArray>(
                                            intArrayOf(android.R.attr.state_enabled),
                                            intArrayOf(-android.R.attr.state_enabled)
                                        ),
                                        intArrayOf(
                                            ContextCompat.getColor(context, com.tmobile.techphd.R.color.tmobile_magenta),
                                            ContextCompat.getColor(context, com.tmobile.techphd.R.color.contained_button_disabled_background_color)
                                        )
                                    ))
                                }
                        // The light ripple uses the same background drawable as its content, which
                        // bounds the ripple to the background's shape.
                        val ripple = RippleDrawable(
                            ColorStateList.valueOf(ContextCompat.getColor(context, com.tmobile.techphd.R.color.ripple_light)),
                            null,
                            background
                        )
                        // The tinted shape sits under the ripple layer, so it is drawn even where
                        // no ripple plays.
                        this.background = LayerDrawable(arrayOf(background, ripple))
                        // Contained buttons get a state-driven animator loaded from resources. The
                        // TEXT and OUTLINED branches never set one.
                        stateListAnimator =
                            AnimatorInflater.loadStateListAnimator(context, com.tmobile.techphd.R.animator.contained_button)
                    }
                    3 -> {
                        // OUTLINED variant: magenta text and icon when enabled, with a tinted
                        // outline drawn as a separate top layer.
                        minimumWidth = resources.dpToPx(64)
                        minimumHeight = resources.dpToPx(36)
                        setPadding(resources.dpToPx(16), 0, resources.dpToPx(16), 0)

                        @Suppress("RemoveExplicitTypeArguments")
                        ColorStateList(
                            arrayOf<IntArray>(
                                intArrayOf(android.R.attr.state_enabled),
                                intArrayOf(-android.R.attr.state_enabled)
                            ),
                            intArrayOf(
                                ContextCompat.getColor(context, com.tmobile.techphd.R.color.tmobile_magenta),
                                ContextCompat.getColor(context, com.tmobile.techphd.R.color.outlined_button_disabled_content_color)
                            )
                        ).also { stateList ->
                            text.setTextColor(stateList)
                            icon.imageTintList = stateList
                        }

                        // An untinted fill used both as the bottom layer and as the ripple's
                        // content.
                        val background = ContextCompat.getDrawable(
                            context,
                            com.tmobile.techphd.R.drawable.outlined_button_background
                        )
                        // Three layers from bottom to top: the fill, a dark ripple over the fill,
                        // then the outline. The outline is tinted magenta when enabled and with
                        // the outline disabled color otherwise.
                        this.background = LayerDrawable(
                            arrayOf(
                                background,
                                RippleDrawable(
                                    ColorStateList.valueOf(ContextCompat.getColor(context, com.tmobile.techphd.R.color.ripple_dark)),
                                    null,
                                    background
                                ),
                                ContextCompat.getDrawable(context, com.tmobile.techphd.R.drawable.outlined_button_outline)
                                    ?.apply {
                                    setTintList(@Suppress("RemoveExplicitTypeArguments") ColorStateList(
                                        arrayOf<IntArray>(
                                            intArrayOf(android.R.attr.state_enabled),
                                            intArrayOf(-android.R.attr.state_enabled)
                                        ),
                                        intArrayOf(
                                            ContextCompat.getColor(context, com.tmobile.techphd.R.color.tmobile_magenta),
                                            ContextCompat.getColor(context, com.tmobile.techphd.R.color.outlined_button_disabled_outline_color)
                                        )
                                    ))
                                }
                            )
                        )
                    }
                    4 -> {
                        // CONTAINED_INVERSE variant: magenta content on a background tinted white
                        // when enabled, with a dark ripple instead of the light one.
                        minimumWidth = resources.dpToPx(64)
                        minimumHeight = resources.dpToPx(36)
                        setPadding(resources.dpToPx(16), 0, resources.dpToPx(16), 0)

                        @Suppress("RemoveExplicitTypeArguments")
                        ColorStateList(
                            arrayOf<IntArray>(
                                intArrayOf(android.R.attr.state_enabled),
                                intArrayOf(-android.R.attr.state_enabled)
                            ),
                            intArrayOf(
                                ContextCompat.getColor(context, com.tmobile.techphd.R.color.tmobile_magenta),
                                ContextCompat.getColor(
                                    context,
                                    com.tmobile.techphd.R.color.contained_inverse_button_disabled_content_color
                                )
                            )
                        ).also { stateList ->
                            text.setTextColor(stateList)
                            icon.imageTintList = stateList
                        }

                        val background = ContextCompat.getDrawable(context, com.tmobile.techphd.R.drawable.contained_inverse_button_background)
                            ?.apply {
                                setTintList(@Suppress("RemoveExplicitTypeArguments") ColorStateList(
                                    arrayOf<IntArray>(
                                        intArrayOf(android.R.attr.state_enabled),
                                        intArrayOf(-android.R.attr.state_enabled)
                                    ),
                                    intArrayOf(
                                        ContextCompat.getColor(context, com.tmobile.techphd.R.color.white),
                                        ContextCompat.getColor(
                                            context,
                                            com.tmobile.techphd.R.color.contained_inverse_button_disabled_background_color
                                        )
                                    )
                                ))
                            }
                        val ripple = RippleDrawable(
                            ColorStateList.valueOf(ContextCompat.getColor(context, com.tmobile.techphd.R.color.ripple_dark)),
                            null,
                            background
                        )
                        this.background = LayerDrawable(arrayOf(background, ripple))
                        // Loads its own animator resource, separate from the one CONTAINED uses.
                        stateListAnimator =
                            AnimatorInflater.loadStateListAnimator(context, com.tmobile.techphd.R.animator.contained_inverse_button)
                    }
                    5 -> {
                        // Applies all of CONTAINED and then turns off all-caps, so the text keeps
                        // the case it was given.
                        Variant.CONTAINED.styler(button)
                        text.isAllCaps = false
                    }
                }
            }

        }
    }
}
