package com.garvimex.remotesupport

import android.util.Patterns
import com.garvimex.sdk.support.GarviMexSupport

/**
 * onResult is called exactly once. Validation failures return before any gateway call.
 */
internal suspend fun EmailAppointmentsFeature.fetchAppointments(
    userEmail: String,
    useLiveDb: Boolean,
    onResult: (success: Boolean, appointments: GarviMexSupport.AppointmentsResponse?, error: String?) -> Unit
) {
    // 1. Check if email is empty
    if (userEmail.isEmpty()) {
        onResult(false, null, "Email address is required to fetch appointments")
        return
    }

    // 2. Regex validation for email format
    if (!Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
        onResult(false, null, "Invalid email address format")
        return
    }

    // 3. Execution within the gateway; its failure (a network error, a list that misses a required
    // field) reaches onResult too.
    val config = try {
        appointmentsGateway.fetchAppointments(
            baseUrl,
            "en-US",
            userEmail,
            useLiveDb
        )
    } catch (e: GarviMexSupport.AppointmentsException) {
        onResult(false, null, e.message)
        return
    }

    val responseCode = config?.responseCode
    // A null response and a non-200 code both fail. With a null response the message reads "null".
    if (config == null || responseCode != 200) {
        onResult(
            false,
            null,
            "FetchAppointments Server Error: $responseCode"
        )
    } else {
        onResult(true, config.appointments?.let { GarviMexSupport.AppointmentsResponse(it) }, null)
    }
}
