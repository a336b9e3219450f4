package com.garnenex.base.ui.fragment.actiondialog

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * A window-less host for action dialogs: it listens to each dialog it adds and closes when the
 * dialog has gone.
 */
abstract class ActionDialogActivity : AppCompatActivity(), ActionDialogListener {

    fun addFragment(fragment: ActionDialogFragment) {
        fragment.listener = this
    }

    override fun onDismissed() {
        finish()
    }

    companion object {
        /** Opens the dialler on the number. */
        fun dial(activity: android.content.Context, phoneNumber: String) {
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
