package com.garnenex.feature.rating.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.garnenex.feature.rating.data.InAppRatingGateway
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.tmobile.techphd.R

interface InAppRatingPresenter

interface InAppRatingInteractor {
    fun isRatingDue(): Boolean
    fun ratingAsked()
}

interface InAppRatingRouter {
    fun showRatingPrompt()
    fun dismissRatingPrompt()
}

/** On resume, asks for a rating once it is due; the prompt goes with the pause. */
class InAppRatingPresenterImpl(private val eventsTracker: EventsTracker) : InAppRatingPresenter {
    private lateinit var interactor: InAppRatingInteractor
    private lateinit var router: InAppRatingRouter

    fun setInteractor(interactor: InAppRatingInteractor) { this.interactor = interactor }
    fun setRouter(router: InAppRatingRouter) { this.router = router }

    fun resume() {
        if (!interactor.isRatingDue()) return
        interactor.ratingAsked()
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.IN_APP_RATING_TRIGGERED).build())
        router.showRatingPrompt()
    }

    fun pause() = router.dismissRatingPrompt()
}

class InAppRatingInteractorImpl(private val gateway: InAppRatingGateway) : InAppRatingInteractor {
    private var presenter: InAppRatingPresenter? = null

    fun setPresenter(presenter: InAppRatingPresenter) { this.presenter = presenter }

    override fun isRatingDue() = gateway.isRatingDue()

    override fun ratingAsked() = gateway.markAsked()
}

/** Asks in a dialog; "rate" opens the app's store page. */
class InAppRatingRouterImpl(private val activity: Activity) : InAppRatingRouter {
    private var dialog: AlertDialog? = null

    override fun showRatingPrompt() {
        dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.in_app_rating_message)
            .setPositiveButton(R.string.in_app_rating_rate) { _, _ ->
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                } catch (e: ActivityNotFoundException) {
                    // no store on this device
                }
            }
            .setNegativeButton(R.string.in_app_rating_later, null)
            .show()
    }

    override fun dismissRatingPrompt() {
        dialog?.dismiss()
        dialog = null
    }
}
