/*
 * Pairs an optional appointment list with an integer response code.
 */
package com.garvimex.sdk.support.appointments

data class AppointmentsResponse(val appointments: List<Appointment>?,
                                val responseCode: Int)
