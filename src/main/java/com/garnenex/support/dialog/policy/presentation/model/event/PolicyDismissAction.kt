package com.garnenex.support.dialog.policy.presentation.model.event

/** The call button was tapped; the dialog closes. */
object PolicyDismissAction
