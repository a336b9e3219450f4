package com.garnenex.content.article.mvp.viewmodel.events

/** The page's call to action (its script's handleCallToAction). */
object CallToActionEvent

object ErrorDismissEvent

object ErrorRetryEvent

/** How the page's load ended. */
data class LoadResultEvent(val status: Status) {
    enum class Status { SUCCESS, FAILURE }
}
