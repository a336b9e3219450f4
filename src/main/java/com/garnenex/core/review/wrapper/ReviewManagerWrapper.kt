package com.garnenex.core.review.wrapper

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garnenex.core.review.event.TrackingEvent
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import javax.inject.Inject

/**
 * The in-app rating: good moments of a claim are remembered, and the rating is asked for when a
 * flow ends. The store's rating sheet can't be had here, so the request completes at once.
 */
class ReviewManagerWrapper @Inject constructor(private val context: Context, private val eventsTracker: EventsTracker) {
    private val preferences get() = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** The events remembered so far. */
    fun trackedEvents(): Set<String> = preferences.getStringSet(EVENTS, emptySet()).orEmpty()

    fun trackEvent(event: TrackingEvent) {
        preferences.edit().putStringSet(EVENTS, trackedEvents() + event.name).apply()
        eventsTracker.track(
            Analytic.Builder().withEvent(Analytic.Event.IN_APP_RATING_TRIGGERED)
                .withProperty(Analytic.Property.TYPE, event.name).build()
        )
    }

    /** Asks for the rating; the listener hears when the request has ended. */
    fun launchReview(listener: OnCompleteListener<Void>) {
        Handler(Looper.getMainLooper()).post { listener.onComplete(object : Task<Void>() {}) }
    }

    companion object {
        private const val FILE = "garnenex_review"
        private const val EVENTS = "tracked_events"
    }
}
