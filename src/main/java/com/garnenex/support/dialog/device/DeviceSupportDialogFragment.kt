/*
 * Shows a device support action dialog built from a Support object and an origin string.
 * newInstance chooses the message from the Support subtype and stores it with the program name as
 * the title. onCreate reads the Support and the origin back, injects through a DeviceSupportModule
 * and sends a DeviceSupportRequest, or dismisses the dialog when either one is missing. The call
 * and chat observers are attached in onResume and cleared in onPause. Each observer dismisses the
 * dialog before passing its action to the matching presenter handler.
 */
package com.garnenex.support.dialog.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garnenex.GarneNexApplication
import com.garnenex.base.ui.fragment.actiondialog.ActionDialogFragment
import com.garnenex.support.data.model.Support
import com.garnenex.support.dialog.device.di.DeviceSupportModule
import com.garnenex.support.dialog.device.presentation.model.action.DeviceSupportRequest
import com.garnenex.support.dialog.device.presentation.presenter.DeviceSupportPresenter
import com.garnenex.support.dialog.device.ui.view.DeviceSupportView
import com.garnenex.support.dialog.device.ui.view.callButtonTapsObserver
import com.garnenex.support.dialog.device.ui.view.chatButtonTapsObserver
import com.tmobile.techphd.R
import javax.inject.Inject

class DeviceSupportDialogFragment: ActionDialogFragment() {

    @Inject
    @JvmField
    var presenter: DeviceSupportPresenter? = null

    @Inject
    @JvmField
    var view: DeviceSupportView? = null

    companion object {
        fun newInstance(support: Support, from: String): DeviceSupportDialogFragment {
            return DeviceSupportDialogFragment().apply {
                // Support.Open selects the open message, and any other subtype falls back to the
                // closed message.
                val messageId = when(support) {
                    is Support.Open -> R.string.support_message_open
                    else -> R.string.support_message_closed
                }

                arguments = Bundle().apply {
                    // Unlike the message, the title is passed as a ready string rather than a
                    // resource id.
                    putString("TITLE_STRING_KEY", support.programName)
                    putInt("MESSAGE_RES_KEY", messageId)
                    putParcelable("SUPPORT_OBJECT_TAG", support)
                    putString("from", from)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val support = arguments?.getParcelable<Support>("SUPPORT_OBJECT_TAG")
        val from = arguments?.getString("from")
        if (support != null && from != null) {
            // This module receives the fragment itself, while the carrier dialog passes the
            // activity.
            GarneNexApplication.requireDependencies().plus(DeviceSupportModule(this, support)).inject(this)
            presenter?.requestHandler?.invoke(DeviceSupportRequest(from))
        } else {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return view as? View
    }

    override fun onPause() {
        view?.callButtonTapsObserver = null
        view?.chatButtonTapsObserver = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Unlike the carrier dialog, dismiss runs here before the presenter handler is invoked.
        view?.callButtonTapsObserver = { action ->
            dismiss()
            presenter?.callActionHandler?.invoke(action)
        }

        view?.chatButtonTapsObserver = { action ->
            dismiss()
            presenter?.chatActionHandler?.invoke(action)
        }
    }
}
