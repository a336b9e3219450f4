package com.garnenex.main.toolbar.interactor

/** The same toolbar as core.ui.toolbar's, under the name some views import. */
typealias ToolbarInteractor = com.garnenex.core.ui.toolbar.ToolbarInteractor
