/*
 * Wraps the list found under the JSON key "appointments" for Moshi.
 */
package com.garvimex.sdk.support.appointments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Appointments(
        @Json(name = "appointments") val appointments: List<Appointment>
)
