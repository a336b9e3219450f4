/*
 * Holds one appointment record as Moshi reads it from JSON, with each property bound to a JSON key
 * by its annotation. All values, including the times and notifyAgent, stay raw strings, so no
 * parsing or time-zone handling happens here.
 */
package com.garvimex.sdk.support.appointments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter requires every non-nullable property (for example appointmentTime, email,
 * phone, status) to be present and non-null in the JSON, or it throws JsonDataException. Nullable
 * ones such as caseId may be missing. The JSON key "Id", capitalized, fills appointmentId.
 */
@JsonClass(generateAdapter = true)
data class Appointment(
        @Json(name = "accountId") val accountId: String?,
        @Json(name = "appointmentTimeUpdated") val appointmentTimeUpdated: String,
        @Json(name = "appointmentTime") val appointmentTime: String,
        @Json(name = "appointmentURL") val appointmentURL: String,
        @Json(name = "cancelReason") val cancelReason: String?,
        @Json(name = "caseId") val caseId: String?,
        @Json(name = "caseOwner") val caseOwner: String?,
        @Json(name = "clientName") val clientName: String,
        @Json(name = "deviceBrand") val deviceBrand: String?,
        @Json(name = "deviceCategory") val deviceCategory: String?,
        @Json(name = "deviceModel") val deviceModel: String?,
        @Json(name = "email") val email: String,
        @Json(name = "firstName") val firstName: String?,
        @Json(name = "Id") val appointmentId: String,
        @Json(name = "lastName") val lastName: String?,
        @Json(name = "lineOfBusiness") val lineOfBusiness: String?,
        @Json(name = "localAppointmentTime") val localAppointmentTime: String?,
        @Json(name = "name") val name: String,
        @Json(name = "notifyAgent") val notifyAgent: String,
        @Json(name = "otherReason") val otherReason: String?,
        @Json(name = "phone") val phone: String,
        @Json(name = "priorAppointmentTime") val priorAppointmentTime: String?,
        @Json(name = "productCategory") val productCategory: String?,
        @Json(name = "product") val product: String?,
        @Json(name = "sessionType") val sessionType: String?,
        @Json(name = "status") val status: String
)
