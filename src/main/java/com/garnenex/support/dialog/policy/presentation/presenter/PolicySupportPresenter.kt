package com.garnenex.support.dialog.policy.presentation.presenter

import android.content.Context
import com.garnenex.base.ui.fragment.actiondialog.ActionDialogActivity
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.support.dialog.policy.presentation.model.action.FromAction
import com.garnenex.support.dialog.policy.presentation.model.event.PolicyDismissAction

/** Policy support: the view is tracked; the call button dials the policy line. */
class PolicySupportPresenter(
    private val context: Context,
    private val phoneNumber: String,
    private val eventsTracker: EventsTracker
) {
    fun onFromAction(): (FromAction) -> Unit = { action ->
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.SUPPORT_OPTION_VIEWED)
            .withProperty(Analytic.Property.TYPE, "policy").withProperty(Analytic.Property.FROM, action.from).build())
    }

    fun onDismiss(): (PolicyDismissAction) -> Unit = {
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.CLAIMS_CALL_TAPPED).build())
        ActionDialogActivity.dial(context, phoneNumber)
    }
}
