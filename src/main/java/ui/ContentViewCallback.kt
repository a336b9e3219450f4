package ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window-insets callback of the activity's content view (kind 0): the content keeps clear of the
 * navigation bar, while the status bar area stays drawn under.
 */
class ContentViewCallback(private val kind: Int, private val view: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(bars.left, 0, bars.right, bars.bottom)
        return insets
    }
}
