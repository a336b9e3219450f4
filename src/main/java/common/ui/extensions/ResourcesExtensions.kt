package common.ui.extensions

import android.content.res.Resources

/** Density-independent pixels to pixels, as a float for paint widths and offsets. */
fun Resources.dpToPixel(dp: Int): Float = dp * displayMetrics.density
