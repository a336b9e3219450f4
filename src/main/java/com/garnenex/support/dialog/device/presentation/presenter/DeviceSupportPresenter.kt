package com.garnenex.support.dialog.device.presentation.presenter

import android.content.Context
import com.garnenex.base.ui.fragment.actiondialog.ActionDialogActivity
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.support.data.model.Support
import com.garnenex.support.dialog.device.presentation.model.action.CallAction
import com.garnenex.support.dialog.device.presentation.model.action.ChatAction
import com.garnenex.support.dialog.device.presentation.model.action.DeviceSupportRequest
import io.intercom.android.sdk.Intercom

/** Device support: the view is tracked; a call dials the care centre, chat opens the messenger. */
class DeviceSupportPresenter(
    private val context: Context,
    private val support: Support,
    private val eventsTracker: EventsTracker
) {
    var requestHandler: ((DeviceSupportRequest) -> Unit)? = { request ->
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.SUPPORT_OPTION_VIEWED)
            .withProperty(Analytic.Property.TYPE, "device").withProperty(Analytic.Property.FROM, request.from).build())
    }

    var callActionHandler: ((CallAction) -> Unit)? = {
        support.phoneNumber?.let { ActionDialogActivity.dial(context, it) }
    }

    var chatActionHandler: ((ChatAction) -> Unit)? = {
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.CHAT_TAPPED).build())
        Intercom.client().displayMessenger()
    }
}
