package com.salesforce.android.smi.ui.internal.screens.telletix

import time.ClockProvider
import kotlin.time.Duration.Companion.minutes

/**
 * Holds the reference timestamp and the time thresholds, in seconds, for the chat feed separators.
 */
internal class TelleTixSeparators(
    val referenceTimestamp: Long = ClockProvider.now()
) {
    /**
     * 60 minutes is 3600 seconds, and 2 minutes below is 120 seconds.
     */
    val hourThresholdSeconds = 60.minutes.inWholeSeconds.toInt()
    val dayThresholdSeconds = 60.minutes.inWholeSeconds.toInt()
    val minuteThresholdSeconds = 2.minutes.inWholeSeconds.toInt()
}
