/*
 * Decides whether support is available at a given moment from weekly hour ranges and a list of
 * dates, using the hours' own time zone. Ranges are checked in order, and the first match returns
 * AVAILABLE. A date listed in hours.dates blocks a match on that day's start-day side, and for
 * ranges spanning days it also blocks the next day's end-day side.
 */
package com.garvimex.remotesupport

import com.garvimex.sdk.support.GarviMexSupport

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

internal class OpeningHoursChecker(private val hours: GarviMexSupport.Hours) : SupportStateProvider {
    override fun stateAt(time: ZonedDateTime): GarviMexSupport.State {
        // With no ranges the result is UNAVAILABLE before the zone or the dates are parsed.
        if (hours.ranges.isEmpty()) {
            return GarviMexSupport.State.UNAVAILABLE
        }

        // ZoneId.of throws if timeZoneId is not a valid zone. Dropping nanoseconds makes
        // comparisons run on whole seconds.
        val now = time
            .withZoneSameInstant(ZoneId.of(hours.timeZoneId))
            .withNano(0)

        // LocalDate.parse expects ISO yyyy-MM-dd strings and throws on anything else.
        val isSpecialWorking = hours.dates.any {
            LocalDate.parse(it) == now.toLocalDate()
        }
        val wasSpecialWorking = hours.dates.any {
            LocalDate.parse(it) == now.toLocalDate().minusDays(1)
        }

        for (range in hours.ranges) {
            val start = LocalTime.of(range.startTime.hour, range.startTime.minute, range.startTime.second, 0)
            val end = LocalTime.of(range.endTime.hour, range.endTime.minute, range.endTime.second, 0)
            val startDay = when (range.startDay) {
                GarviMexSupport.Day.SUNDAY -> DayOfWeek.SUNDAY
                GarviMexSupport.Day.MONDAY -> DayOfWeek.MONDAY
                GarviMexSupport.Day.TUESDAY -> DayOfWeek.TUESDAY
                GarviMexSupport.Day.WEDNESDAY -> DayOfWeek.WEDNESDAY
                GarviMexSupport.Day.THURSDAY -> DayOfWeek.THURSDAY
                GarviMexSupport.Day.FRIDAY -> DayOfWeek.FRIDAY
                GarviMexSupport.Day.SATURDAY -> DayOfWeek.SATURDAY
            }
            val endDay = when (range.endDay) {
                GarviMexSupport.Day.SUNDAY -> DayOfWeek.SUNDAY
                GarviMexSupport.Day.MONDAY -> DayOfWeek.MONDAY
                GarviMexSupport.Day.TUESDAY -> DayOfWeek.TUESDAY
                GarviMexSupport.Day.WEDNESDAY -> DayOfWeek.WEDNESDAY
                GarviMexSupport.Day.THURSDAY -> DayOfWeek.THURSDAY
                GarviMexSupport.Day.FRIDAY -> DayOfWeek.FRIDAY
                GarviMexSupport.Day.SATURDAY -> DayOfWeek.SATURDAY
            }

            // A same-day range has an inclusive start and an exclusive end, so Monday 09:00 to
            // 17:00 matches 16:59:59 but not 17:00:00. Otherwise the start day matches from start
            // until midnight. A start-day time before start skips the range without checking its
            // end side.
            if (startDay == now.dayOfWeek) {
                if (range.startDay == range.endDay) {
                    if (now.toLocalTime() < start || now.toLocalTime() >= end) continue
                    if (isSpecialWorking) continue
                    return GarviMexSupport.State.AVAILABLE
                }

                if (now.toLocalTime() < start) continue
                if (isSpecialWorking) continue
                return GarviMexSupport.State.AVAILABLE
            }

            // For Friday 22:00 to Saturday 02:00, Saturday 01:30 matches unless Friday's date is
            // listed.
            if (endDay == now.dayOfWeek && now.toLocalTime() < end) {
                if (wasSpecialWorking) continue
                return GarviMexSupport.State.AVAILABLE
            }
        }

        return GarviMexSupport.State.UNAVAILABLE
    }
}
