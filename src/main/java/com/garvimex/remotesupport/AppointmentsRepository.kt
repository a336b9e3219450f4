/*
 * Wraps the booking server calls. fetchAppointments packs the appointment list and HTTP status
 * into an AppointmentsResponse. sendEmail reports its outcome through a callback instead of
 * throwing. Both rethrow CancellationException so coroutine cancellation still propagates; any
 * other exception becomes an SDK-level failure.
 */
package com.garvimex.remotesupport

import com.garvimex.sdk.support.GarviMexSupport
import com.garvimex.sdk.support.appointments.AppointmentsResponse
import com.garvimex.sdk.support.core.Server
import java.net.URL
import kotlin.coroutines.cancellation.CancellationException

internal class AppointmentsRepository(private val server: Server) {
    internal suspend fun fetchAppointments(
        bearer: String?,
        instance: String,
        user: String,
        requestsSource: Boolean,
    ): AppointmentsResponse = try {
        val response = server.fetchAppointments(
            authHeader = bearer, instance, user, requestsSource = requestsSource
        )

        // A missing body gives a null list, so the caller must rely on the status code to tell
        // what went wrong.
        AppointmentsResponse(
            response.body()?.appointments,
            response.code()
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The caller only sees AppointmentsException; the underlying exception is not attached.
        throw GarviMexSupport.AppointmentsException()
    }

    /** Asks the server to e-mail [email] the booking link; the handler gets the link or the error. */
    internal suspend fun sendEmail(
        email: String,
        fallback: Boolean,
        bearer: String?,
        completionHandler: (Boolean, URL?, String?) -> Unit,
    ) {
        val response = try {
            server.sendEmail(bearer, email, fallback)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            completionHandler(false, null, "SendEmail Server Error: ${e.message}")
            return
        }
        // The link is read from the "url" key of the body; a missing key is handled as a failure
        // below.
        val url = response?.body()?.get("url")
        if (response == null || !response.isSuccessful || url == null) {
            completionHandler(false, null, "SendEmail Server Error: ${response?.code()}")
        } else {
            // The URL constructor throws on a string it cannot parse, and that exception reaches
            // the caller rather than the handler.
            completionHandler(true, URL(url), null)
        }
    }
}
