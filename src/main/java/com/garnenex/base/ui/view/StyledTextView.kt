/*
 * A text view that formats itself from a fixed table of typography presets and can draw solid bars
 * in place of its text as a loading placeholder. Each TextStyle constant holds a TextStyleApplier
 * whose index picks one branch that sets typeface, size, letter spacing, line height, caps and
 * color. Inverse, caption and FAB variants run another constant's applier first and then override
 * color or caps. The constructor reads a style index, a stubbed flag and a placeholder color from
 * XML attributes. onDraw then draws either the normal text or one rectangle per laid-out line,
 * using a paint built lazily from that color.
 */
package com.garnenex.base.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tmobile.techphd.R
import ui.typography.util.TypographyUtils

open class StyledTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Kotlin's default lazy is synchronized, so each typeface is built once on first use from any
     * thread and then shared by every instance and every preset.
     */
    private companion object {
        /**
         * Create fonts just once in entire app.
         */
        val boldTypeface by lazy { Typeface.create("sans-serif", Typeface.BOLD) }
        /**
         * Medium weight comes from the family name with NORMAL style, while bold uses the plain
         * family with the BOLD flag.
         */
        val mediumTypeface by lazy { Typeface.create("sans-serif-medium", Typeface.NORMAL) }
        val regularTypeface by lazy { Typeface.create("sans-serif", Typeface.NORMAL) }
    }

    /**
     * The applier is public, so any TextView, not only StyledTextView, can be styled with a call
     * such as TextStyle.BODY_1.applier(view). The constructor picks a constant by its ordinal, so
     * reordering or inserting constants changes which XML integer selects which preset.
     */
    enum class TextStyle(val applier: (textView: TextView) -> Unit) {
        H1(TextStyleApplier.h1Style),
        H1_INVERSE(TextStyleApplier.h1InverseStyle),
        H2(TextStyleApplier.h2Style),
        H2_INVERSE(TextStyleApplier.h2InverseStyle),
        H3(TextStyleApplier.h3Style),
        H3_INVERSE(TextStyleApplier.h3InverseStyle),
        H4(TextStyleApplier.h4Style),
        H4_INVERSE(TextStyleApplier.h4InverseStyle),
        H5(TextStyleApplier.h5Style),
        H5_INVERSE(TextStyleApplier.h5InverseStyle),
        H6(TextStyleApplier.h6Style),
        H6_INVERSE(TextStyleApplier.h6InverseStyle),
        SUBTITLE_1(TextStyleApplier.subtitle1Style),
        SUBTITLE_1_INVERSE(TextStyleApplier.subtitle1InverseStyle),
        SUBTITLE_2(TextStyleApplier.subtitle2Style),
        SUBTITLE_2_INVERSE(TextStyleApplier.subtitle2InverseStyle),
        BODY_1(TextStyleApplier.body1Style),
        BODY_1_INVERSE(TextStyleApplier.body1InverseStyle),
        BODY_2(TextStyleApplier.body2Style),
        BODY_2_INVERSE(TextStyleApplier.body2InverseStyle),
        BUTTON(TextStyleApplier.buttonStyle),
        CAPTION(TextStyleApplier.captionStyle),
        CAPTION_BODY(TextStyleApplier.captionBodyStyle),
        CAPTION_INVERSE(TextStyleApplier.captionInverseStyle),
        CAPTION_ERROR(TextStyleApplier.captionErrorStyle),
        OVERLINE(TextStyleApplier.overlineStyle),
        OVERLINE_INVERSE(TextStyleApplier.overlineInverseStyle),
        FAB_ITEM(TextStyleApplier.fabItemStyle);

        /**
         * Implements the function type directly, so a single invoke holds every preset in one when
         * block keyed by index; the private constructor limits instances to the companion values
         * below.
         */
        private class TextStyleApplier private constructor(private val index: Int) : (TextView) -> Unit {

            companion object {
                /**
                 * Each number matches the ordinal of the TextStyle constant that uses it, which
                 * keeps the branch numbers in invoke aligned with the enum order.
                 */
                val h1Style = TextStyleApplier(0)
                val h1InverseStyle = TextStyleApplier(1)
                val h2Style = TextStyleApplier(2)
                val h2InverseStyle = TextStyleApplier(3)
                val h3Style = TextStyleApplier(4)
                val h3InverseStyle = TextStyleApplier(5)
                val h4Style = TextStyleApplier(6)
                val h4InverseStyle = TextStyleApplier(7)
                val h5Style = TextStyleApplier(8)
                val h5InverseStyle = TextStyleApplier(9)
                val h6Style = TextStyleApplier(10)
                val h6InverseStyle = TextStyleApplier(11)
                val subtitle1Style = TextStyleApplier(12)
                val subtitle1InverseStyle = TextStyleApplier(13)
                val subtitle2Style = TextStyleApplier(14)
                val subtitle2InverseStyle = TextStyleApplier(15)
                val body1Style = TextStyleApplier(16)
                val body1InverseStyle = TextStyleApplier(17)
                val body2Style = TextStyleApplier(18)
                val body2InverseStyle = TextStyleApplier(19)
                val buttonStyle = TextStyleApplier(20)
                val captionStyle = TextStyleApplier(21)
                val captionBodyStyle = TextStyleApplier(22)
                val captionInverseStyle = TextStyleApplier(23)
                val captionErrorStyle = TextStyleApplier(24)
                val overlineStyle = TextStyleApplier(25)
                val overlineInverseStyle = TextStyleApplier(26)
                val fabItemStyle = TextStyleApplier(27)
            }

            @Suppress("ReturnCount")
            override fun invoke(view: TextView) {
                // Base presets set all five properties plus color; the other branches delegate to
                // a base preset and then change only what differs. The else branch throws for any
                // index without a matching case.
                when (index) {
                    0 -> {
                        // Headline 1
                        view.typeface = regularTypeface
                        // The TextView textSize setter takes scaled pixels, so these sizes follow
                        // the user's font scale.
                        view.textSize = 96f
                        TypographyUtils.setLetterSpacing(view, -1.5f)
                        TypographyUtils.setLineHeight(view, 112f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    1 -> {
                        // Runs the full H1 branch on the same view, so the inverse shares every
                        // metric. The color must be set after the delegation, because H1 ends by
                        // setting black; swapping the two lines would leave the text black.
                        H1.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    2 -> {
                        // Headline 2
                        view.typeface = mediumTypeface
                        view.textSize = 60f
                        TypographyUtils.setLetterSpacing(view, -0.5f)
                        TypographyUtils.setLineHeight(view, 71f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    3 -> {
                        H2.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    4 -> {
                        // Headline 3
                        view.typeface = boldTypeface
                        view.textSize = 48f
                        TypographyUtils.setLetterSpacing(view, 0.0f)
                        TypographyUtils.setLineHeight(view, 57f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    5 -> {
                        H3.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    6 -> {
                        // Headline 4
                        view.typeface = boldTypeface
                        view.textSize = 34f
                        TypographyUtils.setLetterSpacing(view, 0.25f)
                        TypographyUtils.setLineHeight(view, 40f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    7 -> {
                        H4.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    8 -> {
                        // Headline 5
                        view.typeface = boldTypeface
                        view.textSize = 24f
                        TypographyUtils.setLetterSpacing(view, 0.0f)
                        TypographyUtils.setLineHeight(view, 28f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    9 -> {
                        H5.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    10 -> {
                        // Headline 6
                        view.typeface = mediumTypeface
                        view.textSize = 20f
                        TypographyUtils.setLetterSpacing(view, 0.15f)
                        TypographyUtils.setLineHeight(view, 24f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    11 -> {
                        H6.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    12 -> {
                        // Subtitle 1
                        view.typeface = mediumTypeface
                        view.textSize = 16f
                        TypographyUtils.setLetterSpacing(view, 0.15f)
                        TypographyUtils.setLineHeight(view, 24f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    13 -> {
                        SUBTITLE_1.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    14 -> {
                        // Subtitle 2
                        view.typeface = mediumTypeface
                        view.textSize = 14f
                        TypographyUtils.setLetterSpacing(view, 0.1f)
                        TypographyUtils.setLineHeight(view, 20f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    15 -> {
                        SUBTITLE_2.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    16 -> {
                        // Body 1
                        view.typeface = regularTypeface
                        view.textSize = 16f
                        TypographyUtils.setLetterSpacing(view, 0.5f)
                        TypographyUtils.setLineHeight(view, 28f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    17 -> {
                        BODY_1.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    18 -> {
                        // Body 2
                        view.typeface = regularTypeface
                        view.textSize = 14f
                        TypographyUtils.setLetterSpacing(view, 0.5f)
                        TypographyUtils.setLineHeight(view, 20f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    19 -> {
                        BODY_2.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    20 -> {
                        // Button
                        view.typeface = mediumTypeface
                        view.textSize = 14f
                        TypographyUtils.setLetterSpacing(view, 1.25f)
                        TypographyUtils.setLineHeight(view, 16f)
                        // Button is one of two presets (with overline) that force all caps;
                        // FAB_ITEM reuses it and turns caps back off.
                        view.isAllCaps = true
                        view.setTextColor(false.getColor(view))
                    }
                    21 -> {
                        // Caption
                        view.typeface = regularTypeface
                        view.textSize = 12f
                        TypographyUtils.setLetterSpacing(view, 0.4f)
                        TypographyUtils.setLineHeight(view, 16f)
                        view.isAllCaps = false
                        view.setTextColor(false.getColor(view))
                    }
                    // Caption body keeps every caption metric but replaces the black set by
                    // CAPTION with dark gray.
                    22 -> {
                        CAPTION.applier(view)
                        view.setTextColor(ContextCompat.getColor(view.context, R.color.dark_gray))
                    }
                    23 -> {
                        CAPTION.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    // Same caption metrics, with the black replaced by the error red color
                    // resource.
                    24 -> {
                        CAPTION.applier(view)
                        view.setTextColor(ContextCompat.getColor(view.context, R.color.error_red))
                    }
                    25 -> {
                        // Overline
                        view.typeface = regularTypeface
                        view.textSize = 10f
                        TypographyUtils.setLetterSpacing(view, 1.5f)
                        TypographyUtils.setLineHeight(view, 16f)
                        view.isAllCaps = true
                        view.setTextColor(false.getColor(view))
                    }
                    26 -> {
                        OVERLINE.applier(view)
                        view.setTextColor(true.getColor(view))
                    }
                    // Takes the button typeface, size, spacing, line height and black color, then
                    // undoes the all-caps that BUTTON sets; this line must follow the delegation.
                    27 -> {
                        BUTTON.applier(view)
                        view.isAllCaps = false
                    }
                    else -> throw IllegalArgumentException("Illegal Text Style index")
                }
            }

            // true selects white (inverse styles), false selects black
            private fun Boolean.getColor(textView: TextView): Int = when (this) {
                false -> ContextCompat.getColor(textView.context, R.color.black)
                true -> ContextCompat.getColor(textView.context, R.color.white)
            }
        }
    }

    /**
     * When true, onDraw replaces the text with placeholder bars. The text and its layout stay in
     * place, so the bars match the real line widths.
     */
    var stubbed = false
        set(value) {
            field = value
            // Forces a redraw so toggling between placeholder and real text shows at once, without
            // waiting for another layout or text change.
            invalidate()
        }

    /**
     * Placeholder bar color. It defaults to white and may be replaced by the XML attribute in init
     * before the first draw.
     */
    private var color = ContextCompat.getColor(context, R.color.white)

    /**
     * Built on first draw, so it captures the color as it stands then. This works because the
     * color is only assigned in init, which runs before any drawing.
     */
    private val paint by lazy {
        Paint().apply {
            color = this@StyledTextView.color
            isAntiAlias = true
        }
    }

    /**
     * Runs after the AppCompatTextView constructor has already processed the standard text
     * attributes. A preset applied here therefore overrides any XML textSize, textColor or
     * typeface on the same view.
     */
    init {
        if (attrs != null) {
            // Reads the custom styleable by raw position within its array; index 0 is the stubbed
            // flag, 1 the placeholder color and 2 the text style.
            val attributeArray: TypedArray = context.obtainStyledAttributes(
                    attrs, com.dev.garnenex.R.styleable.StyledTextView, defStyleAttr, 0
            )
            attributeArray.apply {
                // text style index
                val id = getInt(2, -1)
                // The style index is checked before stubbed and color are read, but it does not
                // depend on them; only the recycle call at the end has a fixed place.
                if (id != -1) {
                    // Maps the integer to a constant by ordinal and applies it to this view.
                    // Inside apply, getInt and getColor resolve to the TypedArray, while stubbed
                    // and color resolve to the view's own properties.
                    TextStyle.values()[id].applier(this@StyledTextView)
                }

                // stubbed flag
                stubbed = getBoolean(0, false)

                // placeholder color
                color = getColor(1, ContextCompat.getColor(context, R.color.white))

                // Assigning stubbed already invalidates the view; this extra call also covers the
                // case where only the style or the color changed.
                invalidate()
                // Must come last, because the TypedArray cannot be read once it has been returned
                // to the pool.
                recycle()
            }
        }
    }

    /**
     * Skips super.onDraw entirely while stubbed, so no text, hint or compound drawable is painted
     * in that state.
     */
    override fun onDraw(canvas: Canvas) {
        // Draws one bar per line of the current layout. Each bar spans from getLineLeft to
        // getLineMax horizontally and from the line top down to its baseline, so descenders and
        // line spacing stay blank. When lineCount is zero, nothing is drawn.
        if (stubbed) {
            (0 until lineCount).forEach { i ->
                canvas.drawRect(
                        layout.getLineLeft(i), layout.getLineTop(i).toFloat(),
                        layout.getLineMax(i), layout.getLineBaseline(i).toFloat(),
                        paint
                )
            }
        } else {
            // In normal mode the view draws exactly as a plain AppCompatTextView, with the preset
            // styling applied earlier.
            super.onDraw(canvas)
        }
    }
}
