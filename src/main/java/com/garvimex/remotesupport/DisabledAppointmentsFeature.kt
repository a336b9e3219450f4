package com.garvimex.remotesupport

import com.garvimex.sdk.support.GarviMexSupport

/**
 * Always reports disabled; fetchAppointments fails at once, on the calling thread, with a null
 * response.
 */
internal class DisabledAppointmentsFeature : GarviMexSupport.AppointmentsFeature {
    override val isEnabled: Boolean
        get() = false

    override fun fetchAppointments(email: String, filtered: Boolean, completionHandler: (success: Boolean, response: GarviMexSupport.AppointmentsResponse?, message: String?) -> Unit) {
        completionHandler(false, null, "Appointments feature is not enabled")
    }
}
