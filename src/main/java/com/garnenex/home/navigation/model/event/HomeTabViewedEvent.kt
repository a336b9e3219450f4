package com.garnenex.home.navigation.model.event

import org.threeten.bp.ZonedDateTime

/** The home shell was shown at this moment. */
data class HomeTabViewedEvent(val dateTime: ZonedDateTime)
