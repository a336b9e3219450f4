package com.garnenex.core.frame.toolbar

/** The same toolbar as core.ui.toolbar's, under the name the protection tab's view imports. */
typealias ToolbarInteractor = com.garnenex.core.ui.toolbar.ToolbarInteractor

/** Shows the host's toolbar in full (an enrolled device's tab) or folds it away. */
interface ToolbarController {
    fun expandToolbar()
    fun collapseToolbar()
}
