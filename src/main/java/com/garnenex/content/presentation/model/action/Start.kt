package com.garnenex.content.presentation.model.action

import com.garnenex.content.presentation.screen.events.ContentAction

/** The first load when the tab starts. */
object Start : ContentAction()
