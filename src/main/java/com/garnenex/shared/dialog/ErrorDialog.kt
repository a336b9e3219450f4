package com.garnenex.shared.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.tmobile.techphd.R

/** A dialog that tells that something went wrong. */
interface ErrorDialog

/** Shows the error dialog over its activity, with an OK button that closes it. */
class ErrorDialogController(private val activity: Activity) : ErrorDialog {
    fun show() {
        AlertDialog.Builder(activity, R.style.TMOAlertDialog)
            .setTitle(R.string.garnenex_error_dialog_title)
            .setMessage(R.string.garnenex_error_dialog_message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
