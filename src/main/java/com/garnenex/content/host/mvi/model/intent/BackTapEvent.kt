package com.garnenex.content.host.mvi.model.intent

typealias BackTapEvent = com.garnenex.content.host.presentation.model.event.BackTapEvent
