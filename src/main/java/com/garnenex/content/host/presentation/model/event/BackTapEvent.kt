package com.garnenex.content.host.presentation.model.event

/** Back was pressed on the article viewer's toolbar; BackTapEvent.Tap names the same event. */
object BackTapEvent {
    val Tap: BackTapEvent get() = this
}
