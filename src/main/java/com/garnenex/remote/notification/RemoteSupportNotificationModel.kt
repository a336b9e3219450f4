package com.garnenex.remote.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.garnenex.remote.model.RemoteSupportSession.SessionType
import com.garnenex.remote.model.RemoteSupportState
import com.garnenex.remotesupport.camerastream.ui.RemoteSupportCameraStreamActivity
import com.garnenex.remotesupport.screenshare.ui.ScreenShareActivity
import com.tmobile.techphd.R

/**
 * What the remote-support service's notification shows for a session of the type in the given
 * state: its texts, a tap that opens the session's controls, and the pause or resume action.
 */
class RemoteSupportNotificationModel(private val context: Context, private val type: SessionType) {

    var state: RemoteSupportState = RemoteSupportState.CONNECTING

    val id = NOTIFICATION_ID

    private val camera get() = type == SessionType.CAMERA_STREAMING

    val title: String
        get() = context.getString(if (camera) R.string.camera_share_title else R.string.screen_share_title)

    val text: String
        get() = context.getString(when (state) {
            RemoteSupportState.DISPLAY_STREAMING_STARTED, RemoteSupportState.DISPLAY_STREAMING_RESUMED,
            RemoteSupportState.CAMERA_STREAMING_STARTED, RemoteSupportState.CAMERA_STREAMING_RESUMED ->
                R.string.remote_support_notification_sharing_text
            RemoteSupportState.DISPLAY_STREAMING_PAUSED, RemoteSupportState.CAMERA_STREAMING_PAUSED ->
                R.string.remote_support_notification_paused_text
            RemoteSupportState.SESSION_ON_HOLD -> R.string.screen_share_banner_message_analyst_paused_state
            RemoteSupportState.RECONNECTING -> R.string.remote_support_camera_session_reconnecting_text
            RemoteSupportState.CONNECTED -> R.string.remote_support_connected_text
            else -> R.string.remote_support_connecting_text
        })

    val contentIntent: PendingIntent
        get() = PendingIntent.getActivity(context, 0,
            Intent(context, if (camera) RemoteSupportCameraStreamActivity::class.java else ScreenShareActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** Pause while the share runs, resume while the user has paused it. */
    val actions: List<NotificationCompat.Action>
        get() = when (state) {
            RemoteSupportState.DISPLAY_STREAMING_STARTED, RemoteSupportState.DISPLAY_STREAMING_RESUMED,
            RemoteSupportState.CAMERA_STREAMING_STARTED, RemoteSupportState.CAMERA_STREAMING_RESUMED ->
                listOf(action(R.string.remote_support_notification_pause, ACTION_PAUSE))
            RemoteSupportState.DISPLAY_STREAMING_PAUSED, RemoteSupportState.CAMERA_STREAMING_PAUSED ->
                listOf(action(R.string.remote_support_notification_resume, ACTION_RESUME))
            else -> emptyList()
        }

    private fun action(label: Int, name: String): NotificationCompat.Action {
        val broadcast = PendingIntent.getBroadcast(context, name.hashCode(),
            Intent(name).setPackage(context.packageName), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Action(0, context.getString(label), broadcast)
    }

    companion object {
        const val NOTIFICATION_ID = 11111
        const val ACTION_PAUSE = "remote_support_notification_action_pause"
        const val ACTION_RESUME = "remote_support_notification_action_resume"
    }
}
