package com.garvimex.sdk.support.core

import com.garvimex.sdk.support.appointments.Appointments
import com.garvimex.sdk.support.core.configuration.Configuration
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The support-configuration server's HTTP API. */
internal interface Server {
    @GET("configuration")
    suspend fun getConfiguration(
        @Header("Client-Id") clientId: String,
        @Header("If-None-Match") etag: String,
        @Header("Client-Version") clientVersion: String,
        @Header("Api-Key") apiKey: String,
    ): Response<Configuration>

    @GET("appointments")
    suspend fun fetchAppointments(
        @Header("Authorization") authHeader: String?,
        @Query("instance") instance: String,
        @Query("user") user: String,
        @Query("requestsSource") requestsSource: Boolean,
    ): Response<Appointments>

    /** Has the server e-mail the user the link to book an appointment; answers {"url": link}. */
    @POST("appointments/email")
    suspend fun sendEmail(
        @Header("Authorization") authHeader: String?,
        @Query("user") user: String,
        @Query("fallback") fallback: Boolean,
    ): Response<Map<String, String>>
}
