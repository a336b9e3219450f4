package com.garnenex.protection.ui

import com.garnenex.common.util.Observer

/** The carousel's taps (a fee's position) handed to an observer of any value, as the tab's view sets it. */
fun FeeCarouselView.setItemTapsObserver(observer: Observer<Any?>) {
    itemTapsObserver = object : Observer<Int>() {
        override fun onNext(t: Int) = observer.onNext(t)
    }
}

/** The section's taps handed to an observer of any value, as the tab's view sets it. */
fun MoreInformationWidget.setWidgetItemTapsObserver(observer: Observer<Any?>) {
    widgetItemTapsObserver = object : Observer<MoreInformationWidget.MoreInformationSection>() {
        override fun onNext(t: MoreInformationWidget.MoreInformationSection) = observer.onNext(t)
    }
}
