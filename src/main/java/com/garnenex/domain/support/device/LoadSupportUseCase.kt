package com.garnenex.domain.support.device

import android.content.Context
import com.garnenex.domain.support.device.model.DeviceSupportResult
import com.garnenex.domain.support.loadSupportJson
import com.garnenex.support.data.model.CallCenterInfo
import com.garnenex.support.data.model.Support
import javax.inject.Inject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Loads the device care centre (GET /support/device) and tells whether it is open at the given
 * moment: open within the day's hours in the centre's time zone, closed on its override days.
 */
class LoadSupportUseCase @Inject constructor(private val context: Context) {

    fun load(dateTime: ZonedDateTime, ignoreCache: Boolean): DeviceSupportResult {
        val loaded = if (ignoreCache) null else cached
        val (info, chatEnabled) = loaded ?: (fetch() ?: return DeviceSupportResult.Failure)
        cached = info to chatEnabled
        val local = dateTime.withZoneSameInstant(info.timeZone)
        val hours = when (local.dayOfWeek) {
            DayOfWeek.SATURDAY -> info.saturdayHours
            DayOfWeek.SUNDAY -> info.sundayHours
            else -> info.weekdayHours
        }
        val time = local.toLocalTime()
        val open = hours != null && local.toLocalDate() !in info.overrideDays &&
            !time.isBefore(hours.open) && time.isBefore(hours.close)
        return DeviceSupportResult.Success(
            if (open) Support.Open(info.programName, info.phoneNumber, chatEnabled)
            else Support.Closed(info.programName, info.phoneNumber, chatEnabled, info.timeZone,
                info.weekdayHours, info.saturdayHours, info.sundayHours)
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetch(): Pair<CallCenterInfo, Boolean>? {
        val json = loadSupportJson(context, "device") ?: return null
        fun hours(key: String) = (json[key] as? Map<String, Any?>)?.let {
            Support.Hours(LocalTime.parse(it["open"] as String), LocalTime.parse(it["close"] as String))
        }
        val info = CallCenterInfo(
            json["programName"] as String,
            json["phoneNumber"] as String?,
            ZoneId.of(json["timeZone"] as String),
            (json["overrideDays"] as? List<String>).orEmpty().map { LocalDate.parse(it) },
            hours("weekdayHours"),
            hours("saturdayHours"),
            hours("sundayHours")
        )
        return info to (json["chatEnabled"] == true)
    }

    companion object {
        private var cached: Pair<CallCenterInfo, Boolean>? = null
    }
}
