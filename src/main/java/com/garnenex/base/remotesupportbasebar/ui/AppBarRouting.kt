package com.garnenex.base.remotesupportbasebar.ui

import android.app.Activity
import android.content.Intent
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic

/** Opens the remote-support screen share that runs (its screen is started by class name). */
class AppBarRouterImpl(private val activity: Activity) : AppBarRouter {
    override fun openScreenShare() {
        activity.startActivity(Intent().setClassName(activity, SCREEN_SHARE))
    }

    private companion object {
        const val SCREEN_SHARE = "com.garnenex.remotesupport.screenshare.ui.ScreenShareActivity"
    }
}

/** A tap on the stripe is tracked as the status bar's. */
class AppBarAnalyticsImpl(private val eventsTracker: EventsTracker) : AppBarAnalytics {
    override fun stripeTapped() =
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.MIVILIN_STATUS_BAR_TAPPED).build())
}
