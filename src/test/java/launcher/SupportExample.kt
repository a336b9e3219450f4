package launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.garvimex.backend.SupportServer
import com.garvimex.sdk.support.GarviMexSupport
import com.garvimex.sdk.support.Theme
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * The README's support SDK example (not a test; run by `mvn -B -q test -Dtest=SupportExample`):
 * starts the support-configuration stand-in on localhost with a configuration for an API key,
 * then, in the caller's place, builds GarviMexSupport for that key and prints what each feature
 * answered.
 */
@RunWith(RobolectricTestRunner::class)
class SupportExample {
    @Test
    fun run() {
        AndroidKeyStoreStandIn.install()
        SupportServer().use { server ->
            server.putConfiguration("demo-key", CONFIGURATION)
            server.addAppointment("pat@example.com", APPOINTMENT)
            System.setProperty(GarviMexSupport.BASE_URL_PROPERTY, server.url())
            val app: Application = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The device has a dialer and a store app, not the partner app.
            for ((action, uri) in listOf(Intent.ACTION_DIAL to "tel:+18005550100", Intent.ACTION_VIEW to "https://store.example/companion")) {
                shadowOf(app.packageManager).addResolveInfoForIntent(Intent(action, Uri.parse(uri)),
                    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.app"; name = "Main" } })
            }

            // The caller's part.
            val support = runBlocking { GarviMexSupport.load(app, "demo-key", Theme(primaryColor = "#E20074")) }
            fun answer(feature: String, block: () -> Any?) = println(
                "$feature: " + try { block() } catch (e: GarviMexSupport.SupportException) { "${e.javaClass.simpleName}: ${e.message}" }
            )
            answer("remote support") { support.remoteSupport.open(activity); "opens " + shadowOf(activity).nextStartedActivity?.component?.className }
            answer("call") { support.call.start(); "dials " + shadowOf(app).nextStartedActivity?.data }
            answer("app callout") { support.appCallout.launch(); "opens " + shadowOf(app).nextStartedActivity?.data }
            answer("chat") { support.chat.startChat(activity, null, null, "Pat", null, null, null, null, null, null, null) }
            val fetched = CompletableFuture<String>()
            support.appointments.fetchAppointments("pat@example.com", true) { ok, response, error ->
                fetched.complete(if (ok) response!!.appointments.joinToString { "${it.name} at ${it.appointmentTime} (${it.status})" } else "$error")
            }
            answer("appointments") { fetched.get(10, TimeUnit.SECONDS) }
            val sent = CompletableFuture<String>()
            support.appointments.sendEmail("pat@example.com", false) { ok, url, error -> sent.complete(if (ok) "e-mail sent, link $url" else "$error") }
            answer("appointments e-mail") { sent.get(10, TimeUnit.SECONDS) }
            System.clearProperty(GarviMexSupport.BASE_URL_PROPERTY)
        }
    }

    private companion object {
        const val CONFIGURATION = """{
            "remoteSupport": {"termsOfServiceUrl": "https://support.example/terms", "lmiApiKey": "remote-key"},
            "call": {"phoneNumber": "+18005550100"},
            "appCallout": {"appName": "Companion", "appUrl": "companion://open", "appStoreUrl": "https://store.example/companion"},
            "appointmentsToken": "demo-token"}"""
        const val APPOINTMENT = """{"Id": "A-1", "name": "Device setup", "appointmentTime": "2026-12-20T10:00:00Z",
            "appointmentTimeUpdated": "2026-12-01T09:00:00Z", "appointmentURL": "https://support.example/a/A-1",
            "clientName": "Pat Doe", "email": "pat@example.com", "notifyAgent": "false", "phone": "5550100", "status": "Scheduled"}"""
    }
}
