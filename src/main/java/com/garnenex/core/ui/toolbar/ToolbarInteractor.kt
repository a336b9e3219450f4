package com.garnenex.core.ui.toolbar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.garnenex.core.presentation.toolbar.ToolbarController
import com.garnenex.core.frame.toolbar.ToolbarController as BarController
import com.garnenex.core.toolbar.interactor.ToolbarController as PageController

/** The shared toolbar of the screen that hosts a tab or page. */
interface ToolbarInteractor {
    fun setTitle(title: String)
    /** Shows the back arrow while the host has pages stacked, hides it otherwise. */
    fun updateNavigation()
    fun showEnrolled()
    fun showNotEnrolled()
    fun show()
    /** The title of a page opened over a tab. */
    fun setNavigationDrawerTitle(title: String) = setTitle(title)
    fun setDrawerEnabled() = show()
    /** Shows the back arrow of a page opened over a tab. */
    fun isBackToVisible() = updateNavigation()
    fun isDrawerVisible() = updateNavigation()
}

/** Drives the host activity's action bar. */
class ActivityToolbarInteractor(private val activity: FragmentActivity) : ToolbarInteractor, ToolbarController, BarController,
    PageController {
    private val bar get() = (activity as? AppCompatActivity)?.supportActionBar

    override fun setTitle(title: String) {
        activity.title = title
        bar?.title = title
    }

    override fun updateNavigation() {
        bar?.setDisplayHomeAsUpEnabled(activity.supportFragmentManager.backStackEntryCount > 0)
    }

    override fun showEnrolled() = bar?.show() ?: Unit

    override fun showNotEnrolled() = bar?.show() ?: Unit

    override fun show() = bar?.show() ?: Unit

    override fun initialize() = updateNavigation()

    override fun expandToolbar() = bar?.show() ?: Unit

    override fun collapseToolbar() = bar?.hide() ?: Unit

    override fun showBackButton() = bar?.setDisplayHomeAsUpEnabled(true) ?: Unit

    override fun showSettingsMenu() = activity.invalidateOptionsMenu()
}
