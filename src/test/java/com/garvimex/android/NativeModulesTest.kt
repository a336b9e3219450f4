package com.garvimex.android

import android.app.NotificationManager
import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableNativeArray
import com.garvimex.android.Bridge.app
import com.garvimex.android.Bridge.call
import com.garvimex.android.Bridge.context
import com.garvimex.android.Bridge.promise
import com.garvimex.android.diagnostics.dm.BaseDeviceAdminReceiver
import com.garvimex.android.diagnostics.dm.ui.NativeLockScreenOverlayActivity
import com.garvimex.android.newarchitecture.MainApplicationReactNativeHost
import com.garvimex.android.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's React Native modules, each called by its JavaScript name through MainApplication's host. */
@RunWith(RobolectricTestRunner::class)
class NativeModulesTest {
    private fun startMainActivity() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test // GV-M4
    fun whitelabelGivesItsStrings() {
        assertEquals(
            mapOf("whitelabel" to "garvimex", "longName" to "GarviMex", "companionAppName" to "GarviMex Companion"),
            (context().getNativeModule("Whitelabel") as com.facebook.react.bridge.BaseJavaModule).constants,
        )
    }

    @Test // GV-M2
    fun phoneNumberPickerRejectsAsDeprecated() {
        assertEquals("DEPRECATED_API", promise("RNPhoneNumberPicker", "showPhoneNumberPrompt").code)
    }

    @Test // GV-M3, GV-M5, GV-M8: registered, and their bodies settle at once or do nothing
    fun modulesWithoutWorkAnswerAsTheirBodiesSay() {
        assertTrue(promise("RNAvast", "initialize", "ext").isSettled)
        assertEquals(false, promise("RNAvast", "isScanInProgress").value)
        assertFalse(promise("RNPrivacy", "checkPasswordStrength", "secret").isSettled)
        val types = WritableNativeArray().apply { pushString("contacts") }
        assertTrue(promise("RNSynchronoss", "cacheSettingsForContactsRestore", types).isSettled)
    }

    @Test // GV-M6, GV-P15
    fun diagnosticsNamesSettingsAndTheirScreens() {
        assertEquals("Wi-Fi", promise("GarviMexDiagnostics", "getSettingName", "wifi").value)
        assertEquals("FAILED_TO_RECEIVE_SETTING_NAME", promise("GarviMexDiagnostics", "getSettingName", "nope").code)
        assertEquals("APN settings", promise("GarviMexDiagnostics", "getSettingScreenName", Settings.ACTION_APN_SETTINGS).value)
        assertEquals("FAILED_TO_RECEIVE_SCREEN_NAME", promise("GarviMexDiagnostics", "getSettingScreenName", "x").code)
    }

    @Test // GV-M6: device admin requested, granted through the admin receiver, then used to lock (GV-A2)
    fun diagnosticsRequestsDeviceAdminAndLocks() {
        val activity = startMainActivity()
        assertEquals(false, promise("GarviMexDiagnostics", "performLock", "1234", "msg").value)
        call("GarviMexDiagnostics", "registerForDeviceAdminPermissionChanges", "adminChanged")
        val request = promise("GarviMexDiagnostics", "requestDeviceAdminPermission", "To lock a lost phone")
        val prompt = shadowOf(activity).nextStartedActivity
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, prompt.action)
        assertEquals("To lock a lost phone", prompt.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION))
        assertFalse(request.isSettled)

        val admin = ComponentName(app, BaseDeviceAdminReceiver::class.java)
        val dpm = app.getSystemService(DevicePolicyManager::class.java)
        shadowOf(dpm).setActiveAdmin(admin)
        BaseDeviceAdminReceiver().onReceive(app, Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED))
        assertEquals(true, request.value)
        assertEquals(listOf("RCTDeviceEventEmitter", "emit", "adminChanged", "Granted"), context().jsCalls.last())
        assertEquals(true, promise("GarviMexDiagnostics", "isDeviceAdminEnabled").value)

        assertEquals(true, promise("GarviMexDiagnostics", "performLock", "1234", "Call 555 to get it back").value)
        assertEquals("1234", shadowOf(dpm).lastSetPassword)
        assertEquals(0L, dpm.getMaximumTimeToLock(admin))
        val overlay = shadowOf(activity).nextStartedActivity
        assertEquals(NativeLockScreenOverlayActivity::class.java.name, overlay.component!!.className)

        // GV-A2: the overlay shows the message it was given
        val lock = Robolectric.buildActivity(NativeLockScreenOverlayActivity::class.java, overlay).setup().get()
        assertEquals("Call 555 to get it back", lock.findViewById<TextView>(R.id.native_lock_message_holder).text.toString())

        assertEquals(true, promise("GarviMexDiagnostics", "removeDeviceAdminPermission").value)
        assertEquals(false, promise("GarviMexDiagnostics", "isDeviceAdminEnabled").value)
    }

    @Test // issue 3, §2c: keep-awake and WebView-cache modules
    fun keepAwakeTogglesTheScreenFlagAndTheWebViewCacheClears() {
        val window = startMainActivity().window
        fun keptOn() = window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        call("KeepAwake", "activate")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(keptOn())
        call("KeepAwake", "deactivate")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(keptOn())
        val cleared = promise("RNClearWebviewCache", "clearWebviewCache")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, cleared.value)
    }

    @Test // GV-M7
    fun localNotificationIsShownOnItsChannel() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val message = Arguments.makeNativeMap(mapOf<String, Any>(
            "channelId" to "Backup", "title" to "Backup done", "message" to "All photos saved", "priority" to 1, "uniqueId" to 7,
        ))
        call("RNLocalNotifications", "displayNotification", message)
        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).getNotification(7)
        assertEquals("Backup", shown.channelId)
        assertEquals("Backup done", shown.extras.getCharSequence("android.title").toString())
        assertEquals("Automatic backup", manager.getNotificationChannel("Backup").name)
        // Each notification opens with its own extras.
        call("RNLocalNotifications", "displayNotification", Arguments.makeNativeMap(mapOf<String, Any>(
            "channelId" to "Backup", "title" to "t", "message" to "m", "priority" to 1, "uniqueId" to 8,
        )))
        assertEquals(7, shadowOf(shown.contentIntent).savedIntent.getIntExtra("notificationId", 0))
    }

    @Test // GV-P13: either antivirus channel makes both, the sticky one quiet and without a badge
    fun antivirusChannelsAreMadeTogether() {
        call("RNLocalNotifications", "displayNotification", Arguments.makeNativeMap(mapOf<String, Any>(
            "channelId" to "Antivirus Scan", "title" to "t", "message" to "m", "priority" to 0, "uniqueId" to 1,
        )))
        val manager = app.getSystemService(NotificationManager::class.java)
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("Antivirus").importance)
        assertFalse(manager.getNotificationChannel("Antivirus").canShowBadge())
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("Antivirus Scan").importance)
        assertTrue(shadowOf(manager).allNotifications.isEmpty()) // no POST_NOTIFICATIONS
    }

    @Test // GV-M1
    fun installReferrerComesFromThePlayStore() {
        assertEquals("NOT_SUPPORTED", promise("InstallReferrerModule", "getInstallReferrer").code)
        Bridge.installPlayStore("utm_source=partner")
        val referrer = promise("InstallReferrerModule", "getInstallReferrer")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("utm_source=partner", referrer.value)
    }

    @Test // GV-P9: MainApplication hands the referrer to Mixpanel once
    fun mixpanelGetsTheInstallReferrerOnce() {
        Bridge.installPlayStore("utm_source=store&utm_campaign=launch")
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        val referral = app.getSharedPreferences("com.mixpanel.android.mpmetrics.ReferralInfo", Context.MODE_PRIVATE)
        assertEquals("launch", referral.getString("utm_campaign", null))
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("INSTALL_REFERRER_PERSISTED", false))
    }

    @Test // GV-M10
    fun intentLauncherStartsTheIntent() {
        val activity = startMainActivity()
        val params = Arguments.makeNativeMap(mapOf<String, Any>(
            "action" to Settings.ACTION_WIFI_SETTINGS, "extra" to mapOf("from" to "app"),
        ))
        assertEquals(true, promise("IntentLauncher", "startActivity", params).value)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started.action)
        assertEquals("app", started.getStringExtra("from"))
    }

    @Test // GV-M11: the new-architecture host lists the generated packages and builds the app's TurboModule delegate
    fun newArchitectureHostListsThePackages() {
        val host = app.newArchitectureNativeHost as MainApplicationReactNativeHost
        assertTrue(host.packages.isEmpty())
        val builder = host.reactPackageTurboModuleManagerDelegateBuilder
        assertTrue(builder is MainApplicationTurboModuleManagerDelegate.Builder)
        // The delegate's native half needs React Native's libraries, which this build lacks.
        val failure = runCatching {
            (builder as MainApplicationTurboModuleManagerDelegate.Builder).build(context() as com.facebook.react.bridge.ReactApplicationContext, host.packages)
        }
        assertTrue(failure.exceptionOrNull() is UnsatisfiedLinkError)
    }
}
