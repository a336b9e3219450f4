package com.garvimex.remotesupport

import com.garvimex.sdk.support.GarviMexSupport
import com.garvimex.sdk.support.appointments.AppointmentsResponse
import com.garvimex.sdk.support.core.Server

internal class AppointmentsRepository(private val server: Server) {
    internal suspend fun fetchAppointments(
        bearer: String,
        instance: String,
        user: String,
        requestsSource: Boolean,
    ): AppointmentsResponse = try {
        val response = server.fetchAppointments(
            authHeader = bearer, instance, user, requestsSource = requestsSource
        )

        AppointmentsResponse(
            response.body()?.appointments,
            response.code()
        )
    } catch (e: Exception) {
        throw GarviMexSupport.AppointmentsException()
    }
}
