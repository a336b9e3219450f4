package com.garnenex.support.dialog.carrier.presentation.presenter

import android.content.Context
import com.garnenex.base.ui.fragment.actiondialog.ActionDialogActivity
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.support.data.model.CarrierInfo
import com.garnenex.support.dialog.carrier.presentation.model.action.CarrierCallAction
import com.garnenex.support.dialog.carrier.presentation.model.action.CarrierSupportRequest

/** Carrier support: the view is tracked; the call button dials the carrier. */
class CarrierSupportPresenter(
    private val context: Context,
    private val carrierInfo: CarrierInfo,
    private val eventsTracker: EventsTracker
) {
    var requestHandler: ((CarrierSupportRequest) -> Unit)? = { request ->
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.SUPPORT_OPTION_VIEWED)
            .withProperty(Analytic.Property.TYPE, "carrier").withProperty(Analytic.Property.FROM, request.from).build())
    }

    var callActionHandler: ((CarrierCallAction) -> Unit)? = {
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.CARRIER_SUPPORT_CALL_TAPPED).build())
        ActionDialogActivity.dial(context, carrierInfo.phoneNumber)
    }
}
