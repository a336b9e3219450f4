package core.ui.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Size conversions for views built in code.
 */
object NetworkUtils {
    /** Density-independent pixels to pixels. */
    @JvmStatic
    fun dp(resources: Resources, dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(resources: Resources, dp: Int): Int = dp(resources, dp)
}
