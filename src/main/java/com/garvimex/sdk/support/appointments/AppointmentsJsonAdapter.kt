/*
 * Reads and writes the Appointments wrapper, a JSON object whose single key "appointments" holds
 * an array. fromJson skips any other key and fails if the array is null or absent. It builds the
 * wrapper only after the object is closed, and toJson writes just that one key. Conversion of each
 * element is left to the list adapter obtained from Moshi.
 */
package com.garvimex.sdk.support.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppointmentsJsonAdapter(moshi: Moshi) : JsonAdapter<Appointments>() {
    private val appointmentsOptions = JsonReader.Options.of("appointments")

    /**
     * Built from the parameterized type List<Appointment>, so Moshi supplies a list adapter that
     * converts each element with whatever adapter it has for Appointment.
     */
    private val appointmentListAdapter: JsonAdapter<List<Appointment>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Appointment::class.java), emptySet(), "appointments")

    override fun fromJson(reader: JsonReader): Appointments {
        reader.beginObject()
        var appointments: List<Appointment>? = null
        while (reader.hasNext()) {
            when (reader.selectName(appointmentsOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> appointments =
                        appointmentListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appointments", "appointments" +
                                "", reader)
            }
        }
        reader.endObject()
        // An explicit null was already rejected inside the loop, so reaching this throw means the
        // key never appeared, as with {} or {"other":1}.
        return Appointments(appointments ?: throw Util.missingProperty("appointments", "appointments", reader))
    }

    override fun toJson(writer: JsonWriter, appointments: Appointments?) {
        if (appointments == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appointments")
        appointmentListAdapter.toJson(writer, appointments.appointments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Appointments)"
}
