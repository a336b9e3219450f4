package com.garnenex.support.fab.presentation.model.event

import com.garnenex.support.data.model.SupportOption
import org.threeten.bp.ZonedDateTime

/** The support button was opened (or tapped with a single option). */
object SupportFabTapEvent

/** The host started at this moment: the options are loaded for it. */
data class SupportFabTimestampEvent(val dateTime: ZonedDateTime)

/** An option was chosen. */
data class SupportFabTypeSelected(val type: SupportOption.Type)
