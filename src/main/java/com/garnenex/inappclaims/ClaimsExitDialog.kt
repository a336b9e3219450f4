package com.garnenex.inappclaims

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.tmobile.techphd.R

/** What the exit question's answers do. */
interface ClaimsExitListener {
    fun onExit()
    fun onStay()
}

/** Asks whether to leave a claim that is under way. */
class ClaimsExitDialogController(private val activity: Activity, private val eventsTracker: EventsTracker) {
    var listener: ClaimsExitListener? = null

    fun show() {
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.CLAIMS_EXIT_DIALOG_SHOWN).build())
        AlertDialog.Builder(activity)
            .setTitle(R.string.claims_exit_title)
            .setMessage(R.string.claims_exit_message)
            .setPositiveButton(R.string.claims_exit_leave) { _, _ -> listener?.onExit() }
            .setNegativeButton(R.string.claims_exit_stay) { _, _ -> listener?.onStay() }
            .show()
    }
}

/** Leaving ends the claim screen with its slide; staying keeps it. */
class ExitDialogListener(private val activity: ClaimsActivity) : ClaimsExitListener {
    private val eventsTracker = EventsTracker(activity)

    override fun onExit() {
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.CLAIMS_EXIT_COMPLETED).build())
        activity.finish()
        ClaimsActivity.applySlideAnimation(activity)
    }

    override fun onStay() {
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.CLAIMS_EXIT_CANCELLED).build())
    }
}
