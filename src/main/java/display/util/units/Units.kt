package display.util.units

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to pixels. */
fun Resources.dpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()
