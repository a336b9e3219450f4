package com.garvimex.android

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.garvimex.android.Bridge.app
import com.garvimex.android.bootreceiver.AppBootReceiver
import com.garvimex.android.consent.ConsentGatingBroadcastReceiver
import com.garvimex.android.schedulednotification.receiver.NotificationRescheduleBootReceiver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push messaging service and the boot receiver, as the manifest registers them. */
@RunWith(RobolectricTestRunner::class)
class PushAndBootTest {
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private val scheduled get() = app.getSharedPreferences(NotificationRescheduleBootReceiver.PREFERENCES, Context.MODE_PRIVATE)

    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build()

    @Test // GV-S1
    fun pushesGoToIntercomOrMixpanelAndTheTokenIsKept() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        service.onMessageReceived(push("receiver" to "intercom_sdk", "message" to "We replied"))
        assertEquals(listOf("We replied"), notifications.map { it.extras.getCharSequence("android.text").toString() })

        service.onMessageReceived(push("mp_message" to "Your weekly report is ready", "mp_title" to "Report"))
        assertEquals(setOf("We replied", "Your weekly report is ready"),
            notifications.map { it.extras.getCharSequence("android.text").toString() }.toSet())

        service.onMessageReceived(push("other" to "x"))
        assertEquals(2, notifications.size)

        service.onNewToken("token-1")
        assertEquals("token-1", app.getSharedPreferences("com.garvimex.android.push_messaging", Context.MODE_PRIVATE)
            .getString("fcm_token", null))
    }

    @Test // GV-R1: boot broadcasts reach the notification rescheduler only with consent
    fun bootReschedulesNotificationsOnlyWithConsent() {
        val fireAt = System.currentTimeMillis() + 3_600_000
        scheduled.edit().putString("5", """{"fireAt":$fireAt,"channelId":"Backup","title":"Backup","message":"Time to back up"}""").apply()
        AppBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(alarms.isEmpty())

        app.getSharedPreferences(ConsentGatingBroadcastReceiver.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(ConsentGatingBroadcastReceiver.KEY_CONSENT_GIVEN, true).apply()
        AppBootReceiver().onReceive(app, Intent("some.other.ACTION"))
        assertTrue(alarms.isEmpty())
        AppBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(fireAt, alarms.single().triggerAtTime)

        // The alarm shows the notification and forgets it.
        NotificationRescheduleBootReceiver().onReceive(app, shadowOf(alarms.single().operation).savedIntent)
        assertEquals("Time to back up", notifications.single().extras.getCharSequence("android.text").toString())
        assertTrue(scheduled.all.isEmpty())
    }

    @Test // GV-P12: a receiver that fails is reported through the bug tracker, and the rest of the boot goes on
    fun aFailingBootReceiverIsReported() {
        app.getSharedPreferences(ConsentGatingBroadcastReceiver.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(ConsentGatingBroadcastReceiver.KEY_CONSENT_GIVEN, true).apply()
        scheduled.edit().putString("6", "not json").apply()
        AppBootReceiver().onReceive(app, Intent("android.intent.action.QUICKBOOT_POWERON"))
        val reported = FirebaseCrashlytics.getInstance().recordedExceptions.last()
        assertTrue(reported.message!!.startsWith("An exception for receiver: "))
        assertTrue(reported.cause is IllegalStateException)
    }
}
