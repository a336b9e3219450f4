package ui.typography.util

import android.util.TypedValue
import android.widget.TextView

/**
 * Type-scale helpers: tracking and line height given in sp, as the design specifies them.
 */
object TypographyUtils {

    /** Tracking in sp, turned into the TextView's letter spacing in ems of its text size. */
    @JvmStatic
    fun setLetterSpacing(view: TextView, trackingSp: Float) {
        val textSp = view.textSize / view.resources.displayMetrics.scaledDensity
        view.letterSpacing = trackingSp / textSp
    }

    /** The distance between baselines, in sp. */
    @JvmStatic
    fun setLineHeight(view: TextView, heightSp: Float) {
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, heightSp, view.resources.displayMetrics)
        view.setLineSpacing(height - view.paint.getFontMetricsInt(null), 1f)
    }
}
