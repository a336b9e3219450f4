package com.garnenex.support.dialog.carrier.presentation.model.action

/** The dialog was opened from the named place. */
data class CarrierSupportRequest(val from: String)

object CarrierCallAction
