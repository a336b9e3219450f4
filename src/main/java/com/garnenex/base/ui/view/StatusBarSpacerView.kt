package com.garnenex.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A simple [View] whose height is set to the top system window inset, so that it spans
 * from the top of the window to the bottom of the status bar.
 *
 */
class StatusBarSpacerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
  init {
    // The height changes only when insets are dispatched. The insets are returned unchanged so
    // other views still receive them.
    setOnApplyWindowInsetsListener { _, insets ->
      layoutParams.height = insets.systemWindowInsetTop
      insets
    }
  }
}
