package com.garnenex.core.presentation.toolbar

/** The same toolbar as core.ui.toolbar's, under the name the content views import. */
typealias ToolbarInteractor = com.garnenex.core.ui.toolbar.ToolbarInteractor

/** Prepares the host's toolbar when a view takes it over. */
interface ToolbarController {
    fun initialize()
}
