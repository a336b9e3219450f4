package com.garnenex.support.dialog.device.presentation.model.action

/** The dialog was opened from the named place. */
data class DeviceSupportRequest(val from: String)

object CallAction

object ChatAction
