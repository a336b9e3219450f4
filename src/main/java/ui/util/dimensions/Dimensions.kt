package ui.util.dimensions

import android.content.res.Resources

/** Density-independent pixels to pixels, as a float for paint widths and offsets. */
fun Resources.dpToPx(dp: Int): Float = dp * displayMetrics.density
