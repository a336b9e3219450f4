package com.garnenex.protection.tracking

import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.protection.ui.MoreInformationWidget.MoreInformationSection
import javax.inject.Inject

/** The protection tab's analytics. */
class EventsTrackerUseCase @Inject constructor(private val eventsTracker: EventsTracker) {
    fun trackMoreInformationSection(section: MoreInformationSection) {
        eventsTracker.track(
            Analytic.Builder().withEvent(Analytic.Event.INFORMATION_TAPPED)
                .withProperty(Analytic.Property.WHICH, section.label).build()
        )
    }
}
