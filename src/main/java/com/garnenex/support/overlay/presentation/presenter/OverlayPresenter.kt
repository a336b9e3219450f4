package com.garnenex.support.overlay.presentation.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garnenex.common.util.Observer
import com.garnenex.support.overlay.presentation.model.event.DismissEvent
import com.garnenex.support.overlay.presentation.model.event.StartEvent
import com.garnenex.support.overlay.presentation.model.event.SupportEvent

interface OverlayPresenter

/**
 * The overlay that points at the support button. Once shown it is not due again; a dismiss closes
 * it, and a tap on the button through the cutout closes it and opens the button's options (the
 * support_button_tapped broadcast that the button's host listens for).
 */
class OverlayPresenterImpl(private val activity: Activity) : OverlayPresenter {
    val startObserver = object : Observer<StartEvent>() {
        override fun onNext(t: StartEvent) = preferences(activity).edit().putBoolean(SHOWN, true).apply()
    }

    val dismissObserver = object : Observer<DismissEvent>() {
        override fun onNext(t: DismissEvent) = close()
    }

    val supportObserver = object : Observer<SupportEvent>() {
        override fun onNext(t: SupportEvent) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("support_button_tapped"))
            close()
        }
    }

    private fun close() {
        activity.finish()
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        private const val SHOWN = "support_overlay_shown"
        private fun preferences(context: Context) = context.getSharedPreferences("support_overlay", Context.MODE_PRIVATE)

        /** Whether the overlay has yet to be shown. */
        fun isDue(context: Context) = !preferences(context).getBoolean(SHOWN, false)
    }
}
