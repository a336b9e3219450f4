package com.garnenex.support.fab.presentation.presenter

/** Loads the support options for the support button and opens the one chosen. */
interface SupportFabPresenter
