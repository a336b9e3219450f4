package com.garnenex.content.host.ui.view

import com.garnenex.common.util.Observer
import com.garnenex.content.host.presentation.model.event.BackTapEvent

interface ContentHostView {
    var backButtonTapsObserver: Observer<BackTapEvent>?
}
