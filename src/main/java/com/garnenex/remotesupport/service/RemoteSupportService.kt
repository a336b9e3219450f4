/*
 * Keeps a foreground service alive for a remote support session and mirrors the session's state in
 * its notification. onCreate injects the session manager and events tracker. onStartCommand then
 * builds the notification model from the session type extra and posts it under id 11111. It also
 * registers the session listener and a non-exported receiver for the notification's pause and
 * resume actions. State callbacks either stop the service or refresh the notification, and
 * onDestroy reverses the registrations and cancels that same id.
 */
package com.garnenex.remotesupport.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.garnenex.GarneNexApplication
import com.garnenex.common.notification.NotificationFactory
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.remote.session.RemoteSupportSessionManager
import com.garnenex.remote.session.RemoteSupportStateListener
import com.garnenex.remote.session.SessionEventListener
import com.garnenex.remote.model.RemoteSupportSession.SessionType
import com.garnenex.remote.model.RemoteSupportState
import com.garnenex.remote.notification.RemoteSupportNotificationModel
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import javax.inject.Inject

class RemoteSupportService : Service(), RemoteSupportStateListener {

    @Inject
    lateinit var remoteSupportSessionManager: RemoteSupportSessionManager
    @Inject
    lateinit var eventsTracker: EventsTracker
    /**
     * Both stay null until onStartCommand runs; onDestroy uses a non-null sessionNotification to
     * tell whether a notification was posted under id 11111.
     */
    private var notificationHelper: NotificationFactory? = null
    private var sessionNotification: RemoteSupportNotificationModel? = null
    private val sessionListener = SessionEventListener(this)

    /**
     * Kept in a field so that onDestroy unregisters the same instance that onStartCommand
     * registered.
     */
    private val notificationActionReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                // Broadcasts that lack an intent, an action or a context are dropped without
                // tracking or forwarding anything.
                if (intent == null || intent.action == null || context == null) {
                    return
                }

                when (intent.action) {
                    "remote_support_notification_action_pause" -> {
                        // The event is tracked before pause() is called, so the WHICH property
                        // reads the current session's type before the session manager acts.
                        trackSessionEvent(this@RemoteSupportService,
                            Analytic.Event.MIVILIN_SESSION_PAUSED)
                        remoteSupportSessionManager.pause()
                    }
                    "remote_support_notification_action_resume" -> {
                        trackSessionEvent(this@RemoteSupportService,
                            Analytic.Event.MIVILIN_SESSION_RESUMED)
                        remoteSupportSessionManager.resume()
                    }
                }
            }
        }

    override fun onCreate() {
        super.onCreate()
        (GarneNexApplication.requireDependencies() as ApplicationComponent).inject(this)
    }

    /**
     * Teardown mirrors onStartCommand: the receiver is removed, the session listener is
     * unregistered, and the notification under id 11111 is cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(notificationActionReceiver)
        remoteSupportSessionManager.unregisterListener(sessionListener)
        if (sessionNotification != null) {
            notificationHelper?.cancel(11111)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // Falls back to APP_SCREEN_SHARING when the intent is null or the extra is missing, and
        // also when the extra is not a SessionType, since the as? cast then yields null. For
        // example, a string extra "x" gives APP_SCREEN_SHARING.
        val remoteSupportType = if (intent == null || !intent.hasExtra("remote_support_type")) {
            SessionType.APP_SCREEN_SHARING
        } else (intent.extras?.get("remote_support_type") as? SessionType)
            ?: SessionType.APP_SCREEN_SHARING

        sessionNotification = RemoteSupportNotificationModel(this, remoteSupportType)
        notificationHelper = NotificationFactory(this)
        // Both values are assigned on the two lines above, so the !! assertions hold here; 11111
        // must match the id cancelled in onDestroy.
        startForeground(11111, notificationHelper!!.createNotification(sessionNotification!!))
        remoteSupportSessionManager.registerListener(sessionListener)

        val notificationFilter = IntentFilter()
        notificationFilter.addAction("remote_support_notification_action_pause")
        notificationFilter.addAction("remote_support_notification_action_resume")
        ContextCompat.registerReceiver(
            this,
            notificationActionReceiver,
            notificationFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // If we get killed after returning from here, don't recreate the service
        return START_NOT_STICKY
    }

    /**
     * DISCONNECTING and DISCONNECTED stop the service, which leads to the cleanup in onDestroy.
     * The ten listed active states are copied into the model and the notification is re-rendered.
     * Any other state changes nothing.
     */
    override fun onSessionStateChanged(remoteSupportState: RemoteSupportState) {
        if (remoteSupportState == RemoteSupportState.DISCONNECTING || remoteSupportState == RemoteSupportState.DISCONNECTED) {
            stopSelf()
        } else if (remoteSupportState == RemoteSupportState.CONNECTED
            || remoteSupportState == RemoteSupportState.WAITING_FOR_TECHNICIAN
            || remoteSupportState == RemoteSupportState.DISPLAY_STREAMING_STARTED
            || remoteSupportState == RemoteSupportState.DISPLAY_STREAMING_PAUSED
            || remoteSupportState == RemoteSupportState.DISPLAY_STREAMING_RESUMED
            || remoteSupportState == RemoteSupportState.CAMERA_STREAMING_STARTED
            || remoteSupportState == RemoteSupportState.CAMERA_STREAMING_PAUSED
            || remoteSupportState == RemoteSupportState.CAMERA_STREAMING_RESUMED
            || remoteSupportState == RemoteSupportState.SESSION_ON_HOLD
            || remoteSupportState == RemoteSupportState.RECONNECTING
        ) {
            sessionNotification?.state = remoteSupportState
            notificationHelper?.updateNotification(sessionNotification)
        }
    }

    companion object {
        /**
         * Takes the service instance explicitly because the companion has no receiver of its own.
         * WHICH is the current session's type, or null when there is no current session; the other
         * properties are fixed strings.
         */
        fun trackSessionEvent(context: RemoteSupportService, event: Analytic.Event?) {
            context.eventsTracker.track(
                Analytic.Builder()
                    .withEvent(event)
                    .withProperty(Analytic.Property.CHANNEL, "Chat")
                    .withProperty(Analytic.Property.FROM, "Notification")
                    .withProperty(
                        Analytic.Property.WHICH,
                        context.remoteSupportSessionManager
                            .currentSession
                            ?.type
                    )
                    .withProperty(Analytic.Property.WHO, "User")
                    .build())
        }
    }
}
