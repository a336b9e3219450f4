package com.garnenex.support.overlay.presentation.model.event

/** The overlay's dismiss button or back was pressed. */
object DismissEvent

/** The overlay came to the screen. */
object StartEvent

/** The support button was tapped through the overlay's cutout. */
object SupportEvent
