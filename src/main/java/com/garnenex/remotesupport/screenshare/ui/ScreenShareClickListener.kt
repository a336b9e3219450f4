package com.garnenex.remotesupport.screenshare.ui

import android.app.Activity
import android.view.View

/** The screen-share buttons' taps: 0 pause, 1 resume, 2 end session. */
class ScreenShareClickListener(private val index: Int, private val view: ScreenShareView) : View.OnClickListener {
    override fun onClick(v: View) {
        val presenter = view.presenter ?: return
        when (index) {
            0 -> presenter.onPauseClicked()
            1 -> presenter.onResumeClicked()
            else -> presenter.onEndSessionClicked()
        }
    }
}

/** The toolbar's down arrow puts the controls away; the share goes on. */
class ToolbarNavigationListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
