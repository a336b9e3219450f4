/*
 * Reports the appointments feature as disabled. isEnabled is false, and both requests call their
 * completion handler at once, on the caller's thread, with failure, no payload and a fixed
 * message.
 */
package com.garvimex.remotesupport

import com.garvimex.sdk.support.GarviMexSupport
import java.net.URL

internal class DisabledAppointmentsFeature : GarviMexSupport.AppointmentsFeature {
    override val isEnabled: Boolean
        get() = false

    override fun fetchAppointments(email: String, filtered: Boolean, completionHandler: (success: Boolean, response: GarviMexSupport.AppointmentsResponse?, message: String?) -> Unit) {
        completionHandler(false, null, "Appointments feature is not enabled")
    }

    override fun sendEmail(email: String, fallback: Boolean, completionHandler: (success: Boolean, url: URL?, message: String?) -> Unit) {
        completionHandler(false, null, "Appointments feature is not enabled")
    }
}
