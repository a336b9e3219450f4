package com.garnenex.common.ui.toolbar

/** The same toolbar as core.ui.toolbar's, under the name the protection pages import. */
typealias ToolbarInteractor = com.garnenex.core.ui.toolbar.ToolbarInteractor
