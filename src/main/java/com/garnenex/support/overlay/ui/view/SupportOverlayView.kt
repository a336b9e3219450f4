package com.garnenex.support.overlay.ui.view

import com.garnenex.common.util.Observer
import com.garnenex.support.overlay.presentation.model.event.DismissEvent
import com.garnenex.support.overlay.presentation.model.event.SupportEvent

interface SupportOverlayView {
    var dismissButtonTapsObserver: Observer<DismissEvent>?
    var supportButtonTapsObserver: Observer<SupportEvent>?
}
