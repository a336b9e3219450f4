/*
 * Base dialog fragment that shows an ActionDialogView, fills its title and message from arguments,
 * and reports a real dismissal to an optional listener. The dialog subclass clears the window
 * background and overrides dismiss to post the callback. The view's dismiss button closes the
 * dialog through that same path.
 */
package com.garnenex.base.ui.fragment.actiondialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.fragment.app.DialogFragment

import com.garnenex.base.ui.fragment.actiondialog.ui.view.ActionDialogView
import com.tmobile.techphd.R

abstract class ActionDialogFragment : DialogFragment() {
    var listener: ActionDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        object : Dialog(
            requireActivity(),
            theme
        ) {
            override fun dismiss() {
                // Read before super.dismiss(), because isShowing is already false afterwards.
                val wasShowing = isShowing
                super.dismiss()
                // Only a real close of a showing dialog notifies the listener
                if (!wasShowing || activity?.isChangingConfigurations == true) return
                // Notify the listener once the window's fade-out has finished
                Handler().postDelayed({
                    listener?.onDismissed()
                }, this.window?.transitionBackgroundFadeDuration ?: 0L)
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                // Set before super.onCreate so the transparent background is in place when the
                // window first draws.
                window?.setBackgroundDrawableResource(R.color.transparent)

                super.onCreate(savedInstanceState)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (view is ActionDialogView) {

            arguments?.apply {
                view.setTitle(
                    getString("TITLE_STRING_KEY") ?: getString(getInt("TITLE_RES_KEY")))
                view.setMessage(getString(getInt("MESSAGE_RES_KEY")))
            }

            view.setDismissOnClickListener(object: View.OnClickListener{
                override fun onClick(clickedView: View?) {
                    // Goes through the overridden dismiss, so a tap on the button also notifies
                    // the listener.
                    dialog?.dismiss();
                }

            })

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
