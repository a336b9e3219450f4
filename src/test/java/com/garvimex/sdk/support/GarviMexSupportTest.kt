package com.garvimex.sdk.support

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.garvimex.backend.SupportServer
import com.garvimex.remotesupport.ConfigurationStore
import com.garvimex.remotesupport.MoshiFactory
import com.garvimex.remotesupport.OpeningHoursChecker
import com.garvimex.sdk.support.appointments.Appointments
import com.squareup.moshi.JsonDataException
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The support SDK as the README's example builds it, against the configuration stand-in. */
@RunWith(RobolectricTestRunner::class)
class GarviMexSupportTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: SupportServer

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = SupportServer()
        System.setProperty(GarviMexSupport.BASE_URL_PROPERTY, server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty(GarviMexSupport.BASE_URL_PROPERTY)
        server.close()
    }

    private fun load(apiKey: String = KEY, theme: Theme = Theme()) = runBlocking { GarviMexSupport.load(app, apiKey, theme) }

    private fun resolvable(action: String, uri: String) = shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(action, Uri.parse(uri)),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.handler"; name = "Handler" } }
    )

    // GV-P3
    @Test
    fun configurationIsCachedServedAgainOn304WithTheCallersThemeAndUsedWhenTheServerFails() {
        server.putConfiguration(KEY, """{"call":{"phoneNumber":"+18005550100"}}""")
        assertTrue(load(theme = Theme("#111111")).call.isEnabled)
        assertTrue(load(theme = Theme("#222222")).call.isEnabled)
        assertEquals(listOf(200, 304), server.statuses)
        assertTrue(ConfigurationStore(app).readConfiguration()!!.contains("#222222"))
        // The cached file is lost while its etag stays stored: the configuration is fetched whole again.
        java.io.File(app.filesDir, "com.garvimex.sdk.support/configuration.json").delete()
        assertTrue(load().call.isEnabled)
        assertEquals(200, server.statuses.last())

        server.failing = true
        assertTrue(load().call.isEnabled)
        assertEquals(500, server.statuses.last())
        // The cache was saved under the other key's hash, so it is not reused.
        assertFalse(load(apiKey = "other-key").call.isEnabled)
    }

    // GV-P4
    @Test
    fun openingHoursInTheirOwnZoneWithAClosingSpecialDate() {
        val tokyo = ZonedDateTime.now(ZoneId.of("Asia/Tokyo"))
        fun hours(day: String, dates: String) =
            """{"call":{"phoneNumber":"5550100"},"hours":{"timeZoneId":"Asia/Tokyo","dates":[$dates],
               "ranges":[{"startDay":"$day","startTime":"00:00","endDay":"$day","endTime":"23:59:59"}]}}"""
        resolvable(Intent.ACTION_DIAL, "tel:5550100")
        val today = tokyo.dayOfWeek.name.lowercase()

        server.putConfiguration(KEY, hours(today, ""))
        load().call.start()
        assertEquals("tel:5550100", shadowOf(app).nextStartedActivity.data.toString())

        server.putConfiguration(KEY, hours(tokyo.plusDays(1).dayOfWeek.name, ""))
        assertThrows<GarviMexSupport.UnavailableException> { load().call.start() }
        server.putConfiguration(KEY, hours(today, "\"${tokyo.toLocalDate()}\""))
        assertThrows<GarviMexSupport.UnavailableException> { load().call.start() }

        // Monday 09:00-17:00 in New York, read as the server writes it, at fixed instants.
        val weekly = MoshiFactory.moshi.adapter(GarviMexSupport.Hours::class.java).fromJson(
            """{"timeZoneId":"America/New_York","ranges":[{"startDay":"monday","startTime":"09:00","endDay":"monday","endTime":"17:00"},
               {"startDay":"friday","startTime":"20:00","endDay":"saturday","endTime":"02:00"}]}"""
        )!!
        val checker = OpeningHoursChecker(weekly)
        fun at(text: String) = checker.stateAt(ZonedDateTime.parse(text))
        assertEquals(GarviMexSupport.State.AVAILABLE, at("2026-12-14T15:30:00Z[UTC]"))
        assertEquals(GarviMexSupport.State.UNAVAILABLE, at("2026-12-14T13:59:59Z[UTC]"))
        assertEquals(GarviMexSupport.State.UNAVAILABLE, at("2026-12-14T22:00:00Z[UTC]"))
        assertEquals(GarviMexSupport.State.AVAILABLE, at("2026-12-19T06:30:00Z[UTC]"))
        assertEquals(GarviMexSupport.State.UNAVAILABLE, at("2026-12-19T07:00:00Z[UTC]"))
    }

    // GV-P1
    @Test
    fun featuresLeftOutOfTheConfigurationAreDisabled() {
        server.putConfiguration(KEY, "{}")
        val support = load()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(support.remoteSupport.isEnabled || support.call.isEnabled || support.appCallout.isEnabled || support.chat.isEnabled || support.appointments.isEnabled)
        assertThrows<GarviMexSupport.FeatureDisabledException> { support.remoteSupport.open(activity) }
        assertThrows<GarviMexSupport.FeatureDisabledException> { support.call.start() }
        assertThrows<GarviMexSupport.FeatureDisabledException> { support.appCallout.launch() }
        val answer = CompletableFuture<String?>()
        support.appointments.fetchAppointments("a@b.example", false) { _, _, message -> answer.complete(message) }
        assertEquals("Appointments feature is not enabled", answer.get(5, TimeUnit.SECONDS))
    }

    // GV-P1
    @Test
    fun callIsDialledOnlyWithADialerAndWhileOpen() {
        server.putConfiguration(KEY, """{"call":{"phoneNumber":"+18005550100"}}""")
        assertThrows<GarviMexSupport.CallNotSupportedException> { load().call.start() }
        resolvable(Intent.ACTION_DIAL, "tel:+18005550100")
        load().call.start()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+18005550100", dial.data.toString())

        server.putConfiguration(KEY, """{"call":{"phoneNumber":"+18005550100"},"hours":{"timeZoneId":"UTC","ranges":[]}}""")
        assertThrows<GarviMexSupport.UnavailableException> { load().call.start() }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    // GV-P1
    @Test
    fun appCalloutOpensTheAppElseItsStorePageAndRemoteSupportItsActivity() {
        server.putConfiguration(KEY, """{"remoteSupport":{"termsOfServiceUrl":"https://terms.example/tos","lmiApiKey":"lmi-1"},
            "appCallout":{"appName":"Companion","appUrl":"companion://open","appStoreUrl":"https://store.example/companion"}}""")
        val support = load()
        assertEquals("Companion", support.appCallout.appName())
        assertThrows<GarviMexSupport.AppCalloutException> { support.appCallout.launch() }
        resolvable(Intent.ACTION_VIEW, "https://store.example/companion")
        support.appCallout.launch()
        assertEquals("https://store.example/companion", shadowOf(app).nextStartedActivity.data.toString())
        resolvable(Intent.ACTION_VIEW, "companion://open")
        support.appCallout.launch()
        assertEquals("companion://open", shadowOf(app).nextStartedActivity.data.toString())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        support.remoteSupport.open(activity)
        assertEquals("com.garvimex.sdk.support.remote.ui.RemoteSupportActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // GV-P1, GV-P14
    @Test
    fun appointmentsAreFetchedAndTheEmailSent() {
        server.putConfiguration(KEY, """{"appointmentsToken":"tok-1"}""")
        server.addAppointment("Pat@Example.com", appointment("\"status\":\"Scheduled\","))
        val support = load()

        val fetched = CompletableFuture<Triple<Boolean, GarviMexSupport.AppointmentsResponse?, String?>>()
        support.appointments.fetchAppointments("pat@example.com", true) { ok, response, message -> fetched.complete(Triple(ok, response, message)) }
        val (ok, response, _) = fetched.get(5, TimeUnit.SECONDS)
        assertTrue(ok)
        val appointment = response!!.appointments.single()
        assertEquals("A-1" to "Scheduled", appointment.appointmentId to appointment.status)
        assertNull(appointment.caseId)

        val invalid = CompletableFuture<String?>()
        support.appointments.fetchAppointments("not-an-address", true) { _, _, message -> invalid.complete(message) }
        assertEquals("Invalid email address format", invalid.get(5, TimeUnit.SECONDS))

        // A list that misses a required field fails the fetch: the handler hears it.
        server.addAppointment("lee@example.com", appointment(""))
        val failed = CompletableFuture<Triple<Boolean, GarviMexSupport.AppointmentsResponse?, String?>>()
        support.appointments.fetchAppointments("lee@example.com", true) { ok, response, message -> failed.complete(Triple(ok, response, message)) }
        assertEquals(Triple(false, null, "Appointments could not be fetched"), failed.get(5, TimeUnit.SECONDS))

        val sent = CompletableFuture<Pair<Boolean, URL?>>()
        support.appointments.sendEmail("pat@example.com", true) { success, url, _ -> sent.complete(success to url) }
        assertEquals(true to URL(server.url() + "book?user=pat%40example.com"), sent.get(5, TimeUnit.SECONDS))
        assertEquals(listOf("pat@example.com (fallback)"), server.sentEmails)

        // The adapters refuse an appointment without a required field.
        val adapter = MoshiFactory.moshi.adapter(Appointments::class.java)
        assertThrows<JsonDataException> { adapter.fromJson("""{"appointments":[${appointment("")}]}""") }
    }

    private fun appointment(status: String) = """{$status"appointmentTimeUpdated":"2026-12-01T10:00:00Z","appointmentTime":"2026-12-20T10:00:00Z",
        "appointmentURL":"https://meet.example/A-1","clientName":"Acme","email":"pat@example.com","Id":"A-1","name":"Setup",
        "notifyAgent":"false","phone":"5550100","extra":{"nested":[1,2]}}"""

    private inline fun <reified T : Throwable> assertThrows(crossinline block: () -> Unit) {
        org.junit.Assert.assertThrows(T::class.java) { block() }
    }

    private companion object {
        const val KEY = "api-key-1"
    }
}
