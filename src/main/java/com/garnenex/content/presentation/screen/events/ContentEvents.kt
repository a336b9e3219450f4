package com.garnenex.content.presentation.screen.events

data class CategoryTapEvent(val which: Int)
data class PopularArticleTapEvent(val which: Int)
object SearchTapEvent
object TroubleshooterTapEvent
object ErrorDismissEvent

/** Asks for the content to be loaded: the error banner's retry, or [com.garnenex.content.presentation.model.action.Start]. */
open class ContentAction {
    companion object : ContentAction()
}
