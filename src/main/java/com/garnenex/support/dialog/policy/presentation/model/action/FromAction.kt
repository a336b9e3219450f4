package com.garnenex.support.dialog.policy.presentation.model.action

/** The dialog was opened from the named place. */
data class FromAction(val from: String)
