/*
 * Adds a call button to an action dialog view and passes each tap on it, as a PolicyDismissAction,
 * to the observer set most recently. If no observer is set, taps are dropped.
 */
package com.garnenex.support.dialog.policy.ui.view

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.garnenex.base.ui.fragment.actiondialog.ui.view.ActionDialogFragmentViewImpl
import com.garnenex.support.dialog.policy.presentation.model.event.PolicyDismissAction
import com.tmobile.techphd.R

class PolicySupportDialogViewImpl
    constructor(context: Context) : ActionDialogFragmentViewImpl(context),
                                    PolicySupportDialogView {

    private var callButtonTapsObserver: ((PolicyDismissAction) -> Unit)? = null

    init {
        val callButtonLabel = resources.getString(R.string.support_call_button_label)
        val callButtonIcon = ContextCompat.getDrawable(context, R.drawable.help_support_call)

        // The listener looks up the observer when the tap happens, so an observer set after
        // construction still receives taps, and setting null stops them.
        addButton(callButtonLabel, callButtonIcon, View.OnClickListener {
            getCallButtonTapsObserver()?.invoke(PolicyDismissAction)
        }, null)
    }

    fun getCallButtonTapsObserver(): ((PolicyDismissAction) -> Unit)? {
        return callButtonTapsObserver
    }

    override fun setCallButtonTapsObserver(observer: ((PolicyDismissAction) -> Unit)?) {
        callButtonTapsObserver = observer
    }
}
