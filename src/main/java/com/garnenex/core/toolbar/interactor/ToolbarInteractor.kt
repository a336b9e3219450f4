package com.garnenex.core.toolbar.interactor

/** The same toolbar as core.ui.toolbar's, under the name the claim status page imports. */
typealias ToolbarInteractor = com.garnenex.core.ui.toolbar.ToolbarInteractor

/** A page opened over a tab: its title, the back arrow and the settings menu. */
interface ToolbarController {
    fun setTitle(title: String)
    fun showBackButton()
    fun showSettingsMenu()
}
