/*
 * Converts between a JSON object and an Appointment with Moshi's streaming reader and writer, one
 * field at a time. Reading matches each key against a fixed options table and keeps the value in a
 * local nullable variable. It builds the Appointment only after the object is closed and every
 * required field has been seen. Ten fields (appointmentTimeUpdated, appointmentTime,
 * appointmentURL, clientName, email, Id, name, notifyAgent, phone, status) are required and read
 * through stringAdapter, and the other sixteen are optional and read through
 * nullableStringAdapter. Writing emits the same 26 keys in the same order, so a read followed by a
 * write keeps every known key and drops unknown ones.
 */
package com.garvimex.sdk.support.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppointmentJsonAdapter(moshi: Moshi) : JsonAdapter<Appointment>() {
    /**
     * A key's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this exact order: "accountId" is 0, "Id" is 13 and "status" is 25, and
     * inserting a key shifts every later branch. Matching is exact and case-sensitive, so "id"
     * would not match "Id".
     */
    private val appointmentOptions =
            JsonReader.Options.of("accountId", "appointmentTimeUpdated", "appointmentTime",
                    "appointmentURL", "cancelReason", "caseId", "caseOwner", "clientName", "deviceBrand",
                    "deviceCategory", "deviceModel", "email", "firstName", "Id", "lastName", "lineOfBusiness",
                    "localAppointmentTime", "name", "notifyAgent", "otherReason", "phone",
                    "priorAppointmentTime", "productCategory", "product", "sessionType", "status")

    /**
     * Used for optional fields, where a JSON null comes back as null and is simply stored.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accountId")

    /**
     * Asks Moshi for the same String type as nullableStringAdapter, so the two differ only in how
     * fromJson treats a null result: for required fields the elvis throw turns it into an
     * exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class
            .java, emptySet(), "appointmentTimeUpdated")

    /**
     * Consumes exactly one JSON object from the reader and throws JsonDataException when a
     * required key is null or absent; any error from the reader itself propagates unchanged.
     */
    override fun fromJson(reader: JsonReader): Appointment {
        reader.beginObject()
        // Every local starts as null, so after the loop an optional field that is null may have
        // been absent or explicitly null, and the two cases cannot be told apart.
        var accountId: String? = null
        var appointmentTimeUpdated: String? = null
        var appointmentTime: String? = null
        var appointmentURL: String? = null
        var cancelReason: String? = null
        var caseId: String? = null
        var caseOwner: String? = null
        var clientName: String? = null
        var deviceBrand: String? = null
        var deviceCategory: String? = null
        var deviceModel: String? = null
        var email: String? = null
        var firstName: String? = null
        var appointmentId: String? = null
        var lastName: String? = null
        var lineOfBusiness: String? = null
        var localAppointmentTime: String? = null
        var name: String? = null
        var notifyAgent: String? = null
        var otherReason: String? = null
        var phone: String? = null
        var priorAppointmentTime: String? = null
        var productCategory: String? = null
        var product: String? = null
        var sessionType: String? = null
        var status: String? = null
        // Keys may arrive in any order, and a key that appears twice keeps its last value.
        while (reader.hasNext()) {
            // selectName returns the key's index in appointmentOptions, or -1 when the key is not
            // listed.
            when (reader.selectName(appointmentOptions)) {
                -1 -> {
                    // The name is skipped along with its whole value, even a nested object or
                    // array, so unknown keys are tolerated and lost; for example
                    // {"Id":"A1","extra":[1,2]} sets appointmentId through index 13 and ignores
                    // "extra".
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountId = nullableStringAdapter.fromJson(reader)
                // A required field fails here when the JSON holds an explicit null, and the error
                // reports both the Kotlin property name and the JSON key; a key that is missing
                // altogether is caught later, after endObject.
                1 -> appointmentTimeUpdated =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appointmentTimeUpdated",
                                "appointmentTimeUpdated", reader)
                2 -> appointmentTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appointmentTime",
                        "appointmentTime", reader)
                3 -> appointmentURL =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appointmentURL",
                                "appointmentURL", reader)
                4 -> cancelReason = nullableStringAdapter.fromJson(reader)
                5 -> caseId = nullableStringAdapter.fromJson(reader)
                6 -> caseOwner = nullableStringAdapter.fromJson(reader)
                7 -> clientName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientName", "clientName",
                        reader)
                8 -> deviceBrand = nullableStringAdapter.fromJson(reader)
                9 -> deviceCategory = nullableStringAdapter.fromJson(reader)
                10 -> deviceModel = nullableStringAdapter.fromJson(reader)
                11 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                12 -> firstName = nullableStringAdapter.fromJson(reader)
                // The JSON key is "Id" but the value is stored in appointmentId, which is why the
                // error helpers receive two different names.
                13 -> appointmentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appointmentId", "Id",
                        reader)
                14 -> lastName = nullableStringAdapter.fromJson(reader)
                15 -> lineOfBusiness = nullableStringAdapter.fromJson(reader)
                16 -> localAppointmentTime = nullableStringAdapter.fromJson(reader)
                17 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                18 -> notifyAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyAgent",
                        "notifyAgent", reader)
                19 -> otherReason = nullableStringAdapter.fromJson(reader)
                20 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                21 -> priorAppointmentTime = nullableStringAdapter.fromJson(reader)
                22 -> productCategory = nullableStringAdapter.fromJson(reader)
                23 -> product = nullableStringAdapter.fromJson(reader)
                24 -> sessionType = nullableStringAdapter.fromJson(reader)
                25 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        // Closes the object before validation, so the reader has already moved past this object
        // when one of the checks below throws.
        reader.endObject()
        // Each required field that never appeared raises a missing-property error, and the checks
        // run in this order, so with both email and phone absent the error names email.
        if (appointmentTimeUpdated == null) {
            throw Util.missingProperty("appointmentTimeUpdated", "appointmentTimeUpdated", reader)
        }
        if (appointmentTime == null) {
            throw Util.missingProperty("appointmentTime", "appointmentTime", reader)
        }
        if (appointmentURL == null) {
            throw Util.missingProperty("appointmentURL", "appointmentURL", reader)
        }
        if (clientName == null) {
            throw Util.missingProperty("clientName", "clientName", reader)
        }
        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (appointmentId == null) {
            throw Util.missingProperty("appointmentId", "Id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (notifyAgent == null) {
            throw Util.missingProperty("notifyAgent", "notifyAgent", reader)
        }
        if (phone == null) {
            throw Util.missingProperty("phone", "phone", reader)
        }
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        // By this point the ten required locals are smart-cast to non-null String, while the
        // optional ones are passed as they are, possibly null.
        return Appointment(
                accountId = accountId,
                appointmentTimeUpdated = appointmentTimeUpdated,
                appointmentTime = appointmentTime,
                appointmentURL = appointmentURL,
                cancelReason = cancelReason,
                caseId = caseId,
                caseOwner = caseOwner,
                clientName = clientName,
                deviceBrand = deviceBrand,
                deviceCategory = deviceCategory,
                deviceModel = deviceModel,
                email = email,
                firstName = firstName,
                appointmentId = appointmentId,
                lastName = lastName,
                lineOfBusiness = lineOfBusiness,
                localAppointmentTime = localAppointmentTime,
                name = name,
                notifyAgent = notifyAgent,
                otherReason = otherReason,
                phone = phone,
                priorAppointmentTime = priorAppointmentTime,
                productCategory = productCategory,
                product = product,
                sessionType = sessionType,
                status = status
        )
    }

    /**
     * Writes one JSON object, and the Appointment itself must not be null.
     */
    override fun toJson(writer: JsonWriter, appointment: Appointment?) {
        if (appointment == null) {
            // A plain adapter cannot write a null top-level value, so callers that may pass null
            // must wrap it with nullSafe(), which handles null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        // Optional fields are handed to the writer even when they are null, and whether
        // "accountId": null actually appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, appointment.accountId)
        writer.name("appointmentTimeUpdated")
        stringAdapter.toJson(writer, appointment.appointmentTimeUpdated)
        writer.name("appointmentTime")
        stringAdapter.toJson(writer, appointment.appointmentTime)
        writer.name("appointmentURL")
        stringAdapter.toJson(writer, appointment.appointmentURL)
        writer.name("cancelReason")
        nullableStringAdapter.toJson(writer, appointment.cancelReason)
        writer.name("caseId")
        nullableStringAdapter.toJson(writer, appointment.caseId)
        writer.name("caseOwner")
        nullableStringAdapter.toJson(writer, appointment.caseOwner)
        writer.name("clientName")
        stringAdapter.toJson(writer, appointment.clientName)
        writer.name("deviceBrand")
        nullableStringAdapter.toJson(writer, appointment.deviceBrand)
        writer.name("deviceCategory")
        nullableStringAdapter.toJson(writer, appointment.deviceCategory)
        writer.name("deviceModel")
        nullableStringAdapter.toJson(writer, appointment.deviceModel)
        writer.name("email")
        stringAdapter.toJson(writer, appointment.email)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, appointment.firstName)
        // The appointmentId property is written back under the key "Id", the same name fromJson
        // reads.
        writer.name("Id")
        stringAdapter.toJson(writer, appointment.appointmentId)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, appointment.lastName)
        writer.name("lineOfBusiness")
        nullableStringAdapter.toJson(writer, appointment.lineOfBusiness)
        writer.name("localAppointmentTime")
        nullableStringAdapter.toJson(writer, appointment.localAppointmentTime)
        writer.name("name")
        stringAdapter.toJson(writer, appointment.name)
        writer.name("notifyAgent")
        stringAdapter.toJson(writer, appointment.notifyAgent)
        writer.name("otherReason")
        nullableStringAdapter.toJson(writer, appointment.otherReason)
        writer.name("phone")
        stringAdapter.toJson(writer, appointment.phone)
        writer.name("priorAppointmentTime")
        nullableStringAdapter.toJson(writer, appointment.priorAppointmentTime)
        writer.name("productCategory")
        nullableStringAdapter.toJson(writer, appointment.productCategory)
        writer.name("product")
        nullableStringAdapter.toJson(writer, appointment.product)
        writer.name("sessionType")
        nullableStringAdapter.toJson(writer, appointment.sessionType)
        writer.name("status")
        stringAdapter.toJson(writer, appointment.status)
        writer.endObject()
    }

    /**
     * Identifies this adapter when it is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Appointment)"
}
