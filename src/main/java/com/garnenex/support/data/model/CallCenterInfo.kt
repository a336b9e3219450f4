/*
 * Bundles a call center's schedule: a time zone, override dates, and separate optional
 * Support.Hours for weekdays, Saturdays and Sundays.
 */
package com.garnenex.support.data.model

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

data class CallCenterInfo(
    val programName:  String,
    val phoneNumber: String?,
    val timeZone: ZoneId,
    val overrideDays: List<LocalDate>,
    val weekdayHours: Support.Hours?,
    val saturdayHours:  Support.Hours?,
    val sundayHours: Support.Hours?
)
