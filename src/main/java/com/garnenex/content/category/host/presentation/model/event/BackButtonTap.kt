package com.garnenex.content.category.host.presentation.model.event

/** Back was pressed, on the toolbar or the device. */
object BackButtonTap
