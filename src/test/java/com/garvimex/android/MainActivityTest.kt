package com.garvimex.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.facebook.react.bridge.ReactContext
import com.garvimex.android.avast.webshield.WebShieldProtectionDialogActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Locale

/** GV-A1: the launcher through MainApplication and the React Native host. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun reactContext(): ReactContext = app.reactHolder.reactInstanceManager.currentReactContext!!

    private fun lastEvent(): List<Any?> = reactContext().jsCalls.last()

    @Test
    fun startsAndCreatesTheReactContextWithTheAppsModules() {
        val activity = start().get()
        assertTrue(activity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
        assertNotNull(reactContext().getNativeModule("RNAvast"))
        assertNotNull(reactContext().getNativeModule("RNSynchronoss"))
        assertNotNull(reactContext().getNativeModule("RNPhoneNumberPicker"))
    }

    @Test // GV-A1: a tap that starts the app is sent once the React context exists; ProviderInstaller reports to the activity
    fun launchNotificationIsSentWhenTheContextArrivesAndProviderInstallerReports() {
        val activity = start(Intent(app, MainActivity::class.java).setAction("TAP").putExtra("id", "3")).get()
        assertEquals(mapOf("action" to "TAP", "notification" to mapOf("id" to "3")), (lastEvent()[3] as com.facebook.react.bridge.ReadableMap).toHashMap())
        val end = System.currentTimeMillis() + 5000
        while (activity.supportFragmentManager.findFragmentByTag("GooglePlayServicesErrorDialog") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("GooglePlayServicesErrorDialog"))
    }

    @Test
    fun appCalloutLinkHandsItsQueryToMixpanelAsReferrer() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("garvimex://appCallout?utm_source=partner&utm_campaign=spring")))
        val prefs = app.getSharedPreferences("com.mixpanel.android.mpmetrics.ReferralInfo", Context.MODE_PRIVATE)
        assertEquals("partner", prefs.getString("utm_source", null))
        assertEquals("spring", prefs.getString("utm_campaign", null))
    }

    @Test
    fun websiteUrlOpensTheWebShieldDialogAndItsResultIsHandledAsAnIncomingIntent() {
        val activity = start(Intent(app, MainActivity::class.java).putExtra("website_url", "http://bad.example")).get()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebShieldProtectionDialogActivity::class.java.name, started.intent.component!!.className)
        assertEquals(99, started.requestCode)
        assertEquals("http://bad.example", started.intent.getStringExtra("website_url"))

        shadowOf(activity).receiveResult(
            started.intent, Activity.RESULT_OK,
            Intent(Intent.ACTION_VIEW, Uri.parse("garvimex://appCallout?utm_source=shield"))
        )
        val prefs = app.getSharedPreferences("com.mixpanel.android.mpmetrics.ReferralInfo", Context.MODE_PRIVATE)
        assertEquals("shield", prefs.getString("utm_source", null))
    }

    @Test
    fun notificationTapsReachTheirHandlers() {
        val controller = start()
        val activity = controller.get()
        controller.newIntent(Intent().putExtra("BackupNotificationAction", "open"))
        assertEquals(listOf("RCTDeviceEventEmitter", "emit", "BackupNotificationActionEvent"), lastEvent().take(3))

        controller.newIntent(Intent().putExtra("WIDGET_DEEPLINK_KEY", true).putExtra("widgetType", "storage"))
        assertEquals("BackupWidgetDeeplinkEvent", lastEvent()[2])
        assertEquals(mapOf("widgetType" to "storage"), (lastEvent()[3] as com.facebook.react.bridge.ReadableMap).toHashMap())

        controller.newIntent(Intent("TAP").putExtra("id", "7"))
        val opened = (lastEvent()[3] as com.facebook.react.bridge.ReadableMap).toHashMap()
        assertEquals("notifications__notification_opened", lastEvent()[2])
        assertEquals("TAP", opened["action"])
        assertEquals(mapOf("id" to "7"), opened["notification"])

        // A non-primitive extra is reported, and the event still goes out with the action alone.
        controller.newIntent(Intent("TAP").putExtra("uri", Uri.parse("x://y")))
        assertEquals(mapOf("action" to "TAP"), (lastEvent()[3] as com.facebook.react.bridge.ReadableMap).toHashMap())
        assertTrue(FirebaseCrashlytics.getInstance().recordedExceptions.last().message!!.contains("non primitive"))

        controller.newIntent(Intent().putExtra("NotificationAction", "Redirect_to_permission"))
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun aLocaleChangeRebuildsTheReactContextAndTheSameLocaleDoesNot() {
        val activity = start().get()
        val first = reactContext()
        val same = Configuration(activity.resources.configuration)
        activity.onConfigurationChanged(same)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, reactContext())

        val french = Configuration(activity.resources.configuration).apply { setLocale(Locale.FRANCE) }
        activity.onConfigurationChanged(french)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(first, reactContext())
        assertEquals("fr_FR", MainActivity.currentLocale)
    }
}
