package com.garvimex.sdk

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.util.Base64
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.garvimex.GarviMexApi
import com.garvimex.alerts.AlertCode
import com.garvimex.alerts.groups.AlertGroup
import com.garvimex.alerts.groups.controller.AlertGroupControllerImpl
import com.garvimex.alerts.job.ThirtyMinuteHeartBeatJob
import com.garvimex.android.Bridge.app
import com.garvimex.android.Bridge.call
import com.garvimex.android.Bridge.context
import com.garvimex.android.Bridge.promise
import com.garvimex.ml.regression.LinearRegressionModel
import com.garvimex.util.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs

/** The device SDK behind the GarviMexSdk module, its heartbeat work and its alert groups. */
@RunWith(RobolectricTestRunner::class)
class GarviMexSdkTest {
    private val heartbeat = "thirty_minute_heartbeat_monitoring"

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 4, 4) // 96 % used
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50)
    }

    @After
    fun tearDown() = WorkManagerTestInitHelper.closeWorkDatabase()

    private fun config(vararg pairs: Pair<String, Any>): ReadableMap = Arguments.makeNativeMap(mapOf(*pairs))

    private fun work(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    @Suppress("UNCHECKED_CAST")
    private fun alerts() = (promise("GarviMexSdk", "getAlerts").value as ReadableArray).toArrayList() as List<Map<String, Any?>>

    @Test // GV-M9
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sdkModuleInitialisesAndAnswersFromTheDeviceSdk() {
        assertTrue(promise("GarviMexSdk", "getClientId").isRejected)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("CLIENT_ID_SENT_TO_SERVER_CORE", true).apply()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val init = promise("GarviMexSdk", "initializeAfterRegistration", config(
            "appKey" to "k1", "alerts" to listOf("storage", "usage_access_permission"),
            "enableMonitoring" to true, "enableMetricCollections" to true,
        ))
        assertTrue(init.isSettled && !init.isRejected)
        assertEquals(true, promise("GarviMexSdk", "isInitialized").value)
        assertEquals(36, (promise("GarviMexSdk", "getClientId").value as String).length)
        assertEquals(true, promise("GarviMexSdk", "isMetricsCollectionEnabled").value)
        assertEquals(WorkInfo.State.ENQUEUED, work(heartbeat).single().state)

        assertEquals(true, promise("GarviMexSdk", "refreshAlerts").value)
        val list = alerts()
        assertEquals(listOf("USAGE_ACCESS_PERMISSION", "STORAGE"), list.map { it["code"] })
        assertEquals(96.0, (list[1]["data"] as Map<*, *>)["percent_used"])
        assertEquals(2, promise("GarviMexSdk", "getActiveAlertCount").value)

        call("GarviMexSdk", "registerForAlertChangeUpdates", "alertsChanged")
        call("GarviMexSdk", "disableAlert", "STORAGE")
        shadowOf(Looper.getMainLooper()).idle()
        val event = context().jsCalls.last()
        assertEquals("alertsChanged", event[2])
        assertEquals(1, (event[3] as ReadableArray).size())

        call("GarviMexSdk", "disableMetricsCollection")
        assertEquals(false, promise("GarviMexSdk", "isMetricsCollectionEnabled").value)
        call("GarviMexSdk", "disableBackgroundMonitoring")
        assertEquals(WorkInfo.State.CANCELLED, work(heartbeat).single().state)

        val usage = app.getSystemService(UsageStatsManager::class.java)
        shadowOf(usage).addEvent("android", System.currentTimeMillis() - 1000, UsageEvents.Event.DEVICE_STARTUP)
        val device = (promise("GarviMexSdk", "getDeviceMetricsAndEvents").value as ReadableMap).toHashMap()
        assertEquals(100.0 * 4096, (device["metrics"] as Map<*, *>)["storage_total"])
        assertEquals("DEVICE_STARTUP", ((device["events"] as List<*>)[0] as Map<*, *>)["type"])

        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable(Color.RED))
        val icon = Base64.decode(promise("GarviMexSdk", "getPackageIconPngBase64", app.packageName).value as String, Base64.DEFAULT)
        assertEquals("PNG", String(icon, 1, 3))
        assertTrue(promise("GarviMexSdk", "getPackageIconPngBase64", "no.such.app").isRejected)
    }

    @Test // GV-P8: the stored config, the unknown alert name, and monitoring that waits for the client id
    fun gatewayStoresConfigAndWaitsForTheClientIdBeforeMonitoring() {
        val first = config("appKey" to "k1", "alerts" to listOf("ROOTED"), "enableMonitoring" to true, "enableMetricCollections" to true)
        assertFalse(promise("GarviMexSdk", "initializeAfterRegistration", first).isRejected)
        val prefs = PreferenceHelper(app).preferences
        assertTrue(prefs.getString("pocket_geek_sdk_config", "")!!.contains("ROOTED"))
        assertTrue(work(heartbeat).isEmpty())
        assertEquals(false, promise("GarviMexSdk", "isMetricsCollectionEnabled").value)

        val unknown = promise("GarviMexSdk", "initializeAfterRegistration", config("appKey" to "k1", "alerts" to listOf("NOPE")))
        assertEquals("Unknown alert code NOPE", unknown.message)
        call("GarviMexSdk", "resetSdkConfig")
        assertFalse(prefs.contains("pocket_geek_sdk_config"))
    }

    @Test // GV-W1: scheduled, run at once (refreshing alerts and collecting metrics) and cancelled
    fun heartbeatIsScheduledRunAndCancelled() {
        val api = GarviMexApi.getInstance(app)
        api.init(app, "k1", true)
        api.alertsApi.enable(arrayOf(AlertCode.STORAGE))
        api.enableMetricCollection()
        ThirtyMinuteHeartBeatJob.scheduleJob(app)
        assertEquals(WorkInfo.State.ENQUEUED, work(heartbeat).single().state)

        ThirtyMinuteHeartBeatJob.scheduleForImmediateRun(app)
        val tagged = WorkManager.getInstance(app).getWorkInfosByTag("thirty_minute_heartbeat_tag").get()
        assertTrue(tagged.any { it.state == WorkInfo.State.SUCCEEDED })
        assertEquals(listOf("STORAGE"), api.alertsApi.list.map { it.code.toString() })
        assertNotNull(api.preferences.getString("collected_metrics", null))

        ThirtyMinuteHeartBeatJob.cancelJob(app)
        assertEquals(WorkInfo.State.CANCELLED, work(heartbeat).single().state)
    }

    @Test // GV-P10
    fun alertGroupReadsTheClientFeaturesAndAlerts() {
        val api = GarviMexApi.getInstance(app)
        api.init(app, "k1", false)
        val alerts = api.alertsApi
        val controller = AlertGroupControllerImpl(alerts.featureDao, com.garnenex.common.helper.PreferenceHelper(app), alerts.alertDao)
        val group = AlertGroup(AlertCode.STORAGE, AlertCode.BATTERY_HEALTH)
        assertFalse(controller.isEnabled(group))
        alerts.enable(arrayOf(AlertCode.STORAGE))
        assertTrue(controller.isEnabled(group))
        assertFalse(controller.hasActiveAlerts(group))
        alerts.refreshAlerts(arrayOf(AlertCode.STORAGE, AlertCode.BATTERY_HEALTH))
        assertTrue(controller.hasActiveAlerts(group))

        assertFalse(controller.isIgnored(group))
        alerts.featureDao.ignore(AlertCode.BATTERY_HEALTH.feature)
        assertTrue(controller.isIgnored(group))
        alerts.resetIgnoredAlerts()
        assertFalse(controller.isIgnored(group))

        assertTrue(controller.areNotificationsEnabled(group))
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(AlertCode.STORAGE.notificationPreference, false)
            .putBoolean(AlertCode.BATTERY_HEALTH.notificationPreference, false).apply()
        assertFalse(controller.areNotificationsEnabled(group))
    }

    @Test // GV-P11
    fun linearRegressionPredicts() {
        val model = LinearRegressionModel(listOf(2.0, 3.0), 1.0)
        assertEquals(24.0, model.predict(4.0, 5.0), 0.0)
        assertTrue(runCatching { model.predict(1.0) }.exceptionOrNull() is IllegalArgumentException)
    }
}
