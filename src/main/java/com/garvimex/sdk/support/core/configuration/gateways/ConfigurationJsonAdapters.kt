package com.garvimex.sdk.support.core.configuration.gateways

import com.garvimex.remotesupport.AppCallout
import com.garvimex.remotesupport.CallRequest
import com.garvimex.remotesupport.ChatConfig
import com.garvimex.remotesupport.RemoteSupportConfig
import com.garvimex.sdk.support.GarviMexSupport
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalTime

/** Moshi adapters of the support configuration's parts, as the server writes them. */
class DayJsonAdapter {
    @ToJson fun toJson(day: GarviMexSupport.Day) = day.name.lowercase()
    @FromJson fun fromJson(day: String) = GarviMexSupport.Day.valueOf(day.uppercase())
}

/** A time of day as "HH:mm" or "HH:mm:ss". */
class TimeJsonAdapter {
    @ToJson fun toJson(time: GarviMexSupport.Time) = "%02d:%02d:%02d".format(time.hour, time.minute, time.second)
    @FromJson fun fromJson(time: String) = LocalTime.parse(time).let { GarviMexSupport.Time(it.hour, it.minute, it.second) }
}

class HoursRangeJsonAdapter {
    private val days = DayJsonAdapter()
    private val times = TimeJsonAdapter()

    @ToJson fun toJson(range: GarviMexSupport.HoursRange) = mapOf(
        "startDay" to days.toJson(range.startDay), "startTime" to times.toJson(range.startTime),
        "endDay" to days.toJson(range.endDay), "endTime" to times.toJson(range.endTime)
    )

    @FromJson fun fromJson(json: Map<String, String>) = GarviMexSupport.HoursRange(
        days.fromJson(json.getValue("startDay")), times.fromJson(json.getValue("startTime")),
        days.fromJson(json.getValue("endDay")), times.fromJson(json.getValue("endTime"))
    )
}

/** The JSON form of Hours: "dates" may be left out. */
internal class HoursJson(val ranges: List<GarviMexSupport.HoursRange>, val timeZoneId: String, val dates: List<String>?)

class HoursJsonAdapter {
    @ToJson internal fun toJson(hours: GarviMexSupport.Hours) = HoursJson(hours.ranges, hours.timeZoneId, hours.dates)
    @FromJson internal fun fromJson(json: HoursJson) = GarviMexSupport.Hours(json.ranges, json.timeZoneId, json.dates.orEmpty())
}

class CallConfigurationJsonAdapter {
    @ToJson internal fun toJson(call: CallRequest) = mapOf("phoneNumber" to call.phoneNumber)
    @FromJson internal fun fromJson(json: Map<String, String>) = CallRequest(json.getValue("phoneNumber"))
}

class ChatConfigurationJsonAdapter {
    @ToJson internal fun toJson(chat: ChatConfig) = mapOf(
        "lineOfBusiness" to chat.lineOfBusiness, "organizationId" to chat.organizationId,
        "preferredLanguage" to chat.preferredLanguage, "developerName" to chat.developerName,
        "serviceApiUrl" to chat.serviceApiUrl
    ).filterValues { it != null }

    @FromJson internal fun fromJson(json: Map<String, String>) = ChatConfig(
        json.getValue("lineOfBusiness"), json.getValue("organizationId"), json["preferredLanguage"],
        json.getValue("developerName"), json.getValue("serviceApiUrl")
    )
}

class RemoteSupportConfigurationJsonAdapter {
    @ToJson fun toJson(remoteSupport: RemoteSupportConfig) =
        mapOf("termsOfServiceUrl" to remoteSupport.termsOfServiceUrl, "lmiApiKey" to remoteSupport.lmiApiKey)

    @FromJson fun fromJson(json: Map<String, String>) =
        RemoteSupportConfig(json.getValue("termsOfServiceUrl"), json.getValue("lmiApiKey"))
}

class AppCalloutConfigurationJsonAdapter {
    @ToJson internal fun toJson(appCallout: AppCallout) =
        mapOf("appName" to appCallout.appName, "appUrl" to appCallout.appUrl, "appStoreUrl" to appCallout.appStoreUrl)

    @FromJson internal fun fromJson(json: Map<String, String>) =
        AppCallout(json.getValue("appName"), json.getValue("appUrl"), json.getValue("appStoreUrl"))
}
