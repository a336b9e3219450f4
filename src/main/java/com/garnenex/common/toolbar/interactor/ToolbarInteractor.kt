package com.garnenex.common.toolbar.interactor

import androidx.fragment.app.FragmentActivity
import com.garnenex.core.ui.toolbar.ActivityToolbarInteractor

/** The host's toolbar as the home tab drives it: the shared toolbar interactor with two more names. */
interface ToolbarInteractor : com.garnenex.core.ui.toolbar.ToolbarInteractor {
    fun resetNavigation() = updateNavigation()
    fun showToolbar() = show()
}

class HostToolbarInteractor(activity: FragmentActivity) : ToolbarInteractor,
    com.garnenex.core.ui.toolbar.ToolbarInteractor by ActivityToolbarInteractor(activity)
