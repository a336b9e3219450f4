/*
 * Moves appointment email and fetch requests off the caller's thread by launching each one on a
 * shared background scope; results come back only through the completion handlers that are passed
 * in.
 */
package com.garvimex.remotesupport

import com.garvimex.remotesupport.fetchAppointments as fetchAppointmentsFor
import com.garvimex.sdk.support.GarviMexSupport

import java.net.URL

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class EmailAppointmentsFeature(
    internal val appointmentsGateway: AppointmentsRepository,
    internal val baseUrl: String?
) : GarviMexSupport.AppointmentsFeature {

    /**
     * SupervisorJob keeps one failed job from cancelling the scope or the other jobs, and the
     * empty handler discards any uncaught exception, so a request that throws ends without further
     * effect.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
            Dispatchers.Default +
            CoroutineExceptionHandler { _, _ -> }
    )

    override val isEnabled: Boolean
        get() = true

    override fun sendEmail(
        email: String,
        fallback: Boolean,
        completionHandler: (Boolean, URL?, String?) -> Unit
    ) {
        scope.launch {
            appointmentsGateway.sendEmail(email, fallback, baseUrl, completionHandler)
        }
    }

    override fun fetchAppointments(
        email: String,
        filtered: Boolean,
        completionHandler: (Boolean, GarviMexSupport.AppointmentsResponse?, String?) -> Unit
    ) {
        // Returns before the fetch finishes, as sendEmail does.
        scope.launch {
            // This calls the top-level fetchAppointments through its import alias, not this
            // member, so it does not recurse.
            fetchAppointmentsFor(email, filtered, completionHandler)
        }
    }
}
