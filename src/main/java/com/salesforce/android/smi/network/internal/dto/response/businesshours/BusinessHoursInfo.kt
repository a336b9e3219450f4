package com.salesforce.android.smi.network.internal.dto.response.businesshours

import com.squareup.moshi.JsonClass
import time.ClockProvider

@JsonClass(generateAdapter = true)
data class BusinessHoursInfo(
    val name: String,
    val isActive: Boolean,
    val businessHours: List<BusinessHours>,
    val requestTimestamp: Long = ClockProvider.now()
) {
    /**
     * Returns true if the given time is within one of the business hours ranges
     * and the configuration is active.
     */
    fun isWithinBusinessHours(now: Long = ClockProvider.now()): Boolean {
        // An inactive configuration is closed whatever its ranges say.
        if (!isActive) {
            return false
        }

        // Both bounds are inclusive, so with start 100 and end 200, now = 200 is inside. An empty
        // list gives false.
        return businessHours.any { hours ->
            now >= hours.startTime && now <= hours.endTime
        }
    }
}
