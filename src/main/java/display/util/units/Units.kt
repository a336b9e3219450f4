package display.util.units

import android.content.res.Resources
import core.ui.util.NetworkUtils

/** Density-independent pixels to pixels. */
fun Resources.dpToPx(dp: Int): Int = NetworkUtils.dp(this, dp)
