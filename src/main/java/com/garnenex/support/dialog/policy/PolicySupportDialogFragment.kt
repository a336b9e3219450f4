/*
 * Shows a policy support dialog whose call tap is handed to a presenter. newInstance packs title
 * and message resource ids, a phone number and a "from" string into the arguments, and onCreate
 * reads the last two back, dismissing if either is missing. Otherwise it injects the presenter and
 * view through a module built from the activity and phone number, then passes the from value to
 * the presenter. The injected view becomes the fragment's content, and its call observer is
 * attached only between onResume and onPause.
 */
package com.garnenex.support.dialog.policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garnenex.GarneNexApplication
import com.garnenex.base.ui.fragment.actiondialog.ActionDialogFragment
import com.garnenex.support.dialog.policy.di.PolicySupportModule
import com.garnenex.support.dialog.policy.presentation.model.action.FromAction
import com.garnenex.support.dialog.policy.presentation.presenter.PolicySupportPresenter
import com.garnenex.support.dialog.policy.ui.view.PolicySupportDialogView
import com.tmobile.techphd.R
import javax.inject.Inject

class PolicySupportDialogFragment : ActionDialogFragment() {

    @Inject
    @JvmField
    var presenter: PolicySupportPresenter? = null

    @Inject
    @JvmField
    var view: PolicySupportDialogView? = null

    companion object {
        /**
         * The "phone_number" and "from" keys must match the ones onCreate reads, or the dialog
         * dismisses itself at once.
         */
        fun newInstance(phoneNumber: String, from: String) = PolicySupportDialogFragment().apply {
            arguments = Bundle().apply {
               putInt("TITLE_RES_KEY", R.string.policy_support_dialog_title)
               putInt("MESSAGE_RES_KEY", R.string.policy_support_dialog_message)
               putString("phone_number", phoneNumber)
               putString("from", from)
           }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val phoneNumber = arguments?.getString("phone_number")
        val from = arguments?.getString("from")
        // On dismissal injection is skipped, so presenter and view stay null and every later safe
        // call on them does nothing.
        if(phoneNumber == null || from == null) {
            dismiss()
        } else {
            GarneNexApplication
                .requireDependencies()
                .plus(PolicySupportModule(requireActivity(), phoneNumber))
                .inject(this)

            // onFromAction returns a nullable handler that is invoked right away with the source
            // string wrapped in a FromAction.
            presenter?.onFromAction()?.invoke(FromAction(from))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the injected view is null or not an Android View, the safe cast makes this return
        // null and the dialog has no custom content.
        return view as? View
    }

    override fun onPause() {
        // Clearing the observer while paused stops taps from reaching the presenter or calling
        // dismiss while the fragment is not resumed.
        view?.setCallButtonTapsObserver(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The presenter's dismiss handler gets the action before the dialog closes itself.
        view?.setCallButtonTapsObserver { action ->
            presenter?.onDismiss()?.invoke(action)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
