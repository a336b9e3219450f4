package com.garvimex.sdk.support.remote.ui.instructions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the camera instructions screen shows: the start request (camera permission granted, a
 * request pending) or the rationale prompt (whether its dialog is shown).
 */
sealed class InstructionsViewState : Parcelable {
    @Parcelize
    data class Request(val isPermissionGranted: Boolean, val isRequestPending: Boolean) : InstructionsViewState()

    @Parcelize
    data class Prompt(val isDialogShown: Boolean) : InstructionsViewState()
}
