package com.garnenex.base.ui.fragment.actiondialog

/**
 * Told when an action dialog has gone.
 */
interface ActionDialogListener {
    fun onDismissed()
}
