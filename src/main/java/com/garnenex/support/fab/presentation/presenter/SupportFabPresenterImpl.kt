package com.garnenex.support.fab.presentation.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garnenex.common.util.Observer
import com.garnenex.domain.support.carrier.LoadCarrierSupportUseCase
import com.garnenex.domain.support.carrier.model.CarrierSupportResult
import com.garnenex.domain.support.device.LoadSupportUseCase
import com.garnenex.domain.support.device.model.DeviceSupportResult
import com.garnenex.domain.support.policy.LoadPolicySupportInfoUseCase
import com.garnenex.domain.support.policy.model.PolicySupportResult
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.support.data.model.SupportOption
import com.garnenex.support.dialog.SupportDialogActivity
import com.garnenex.support.fab.presentation.model.SupportFabState
import com.garnenex.support.fab.presentation.model.event.SupportFabTapEvent
import com.garnenex.support.fab.presentation.model.event.SupportFabTimestampEvent
import com.garnenex.support.fab.presentation.model.event.SupportFabTypeSelected
import java.util.concurrent.Executors

/**
 * On each start the device, policy and carrier support are loaded (off the main thread); the ones
 * that answer become the button's options, in that order. Hidden when none could be loaded. A
 * chosen option opens its support dialog.
 */
class SupportFabPresenterImpl(
    private val context: Context,
    private val loadSupportUseCase: LoadSupportUseCase,
    private val loadPolicySupportInfoUseCase: LoadPolicySupportInfoUseCase,
    private val loadCarrierSupportUseCase: LoadCarrierSupportUseCase,
    private val eventsTracker: EventsTracker
) : SupportFabPresenter {
    private val main = Handler(Looper.getMainLooper())
    private var state: SupportFabState = SupportFabState.SupportFabStateHidden

    /** Gets the current state when set, then each new one. */
    var stateObserver: Observer<SupportFabState>? = null
        set(value) {
            field = value
            value?.next(state)
        }

    val tapObserver = object : Observer<SupportFabTapEvent>() {
        override fun onNext(t: SupportFabTapEvent) =
            eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.TECH_SUPPORT_FAB_TAPPED).build())
    }

    val typeSelectedObserver = object : Observer<SupportFabTypeSelected>() {
        override fun onNext(t: SupportFabTypeSelected) = SupportDialogActivity.start(context, t.type, FROM)
    }

    val timestampObserver = object : Observer<SupportFabTimestampEvent>() {
        override fun onNext(t: SupportFabTimestampEvent) {
            emit(SupportFabState.SupportFabStateLoading)
            executor.execute {
                val device = loadSupportUseCase.load(t.dateTime, ignoreCache = true)
                val policy = loadPolicySupportInfoUseCase.load()
                val carrier = loadCarrierSupportUseCase.load(ignoreCache = true)
                val options = listOfNotNull(
                    (device as? DeviceSupportResult.Success)?.support?.let { SupportOption.Device(it) },
                    (policy as? PolicySupportResult.Success)?.info?.let { SupportOption.Policy(it) },
                    (carrier as? CarrierSupportResult.Success)?.info?.let { SupportOption.Carrier(it) }
                )
                val loaded = when {
                    device is DeviceSupportResult.Failure && policy is PolicySupportResult.Failure &&
                        carrier is CarrierSupportResult.Failure -> SupportFabState.SupportFabStateHidden
                    options.isEmpty() -> SupportFabState.SupportFabStateEmpty
                    else -> SupportFabState.SupportFabStateOptions(options)
                }
                main.post { emit(loaded) }
            }
        }
    }

    private fun emit(newState: SupportFabState) {
        state = newState
        stateObserver?.next(newState)
    }

    companion object {
        /** The "from" of the support dialogs the button opens. */
        const val FROM = "Support button"
        private val executor = Executors.newSingleThreadExecutor()
    }
}
