package com.garnenex.core.review.event

/** The moments of a claim after which the app may ask for a rating. */
enum class TrackingEvent {
    TRACK_CLAIM_APPROVED, TRACK_CLAIM_SHIPPED
}
