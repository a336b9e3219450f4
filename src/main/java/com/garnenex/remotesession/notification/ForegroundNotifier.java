package com.garnenex.remotesession.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garnenex.remotesession.model.Session;
import com.garnenex.remotesession.model.SessionState;
import com.garnenex.screenshare.ui.activity.CameraStreamingActivity;
import com.garnenex.screenshare.ui.activity.ScreenShareActivity;
import com.tmobile.techphd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the legacy session's foreground notification says for its type and state: its text, the
 * controls screen it opens, and its pause or resume and end actions.
 */
public class ForegroundNotifier {

    private static final int ID = 5150;

    private final Context context;
    private final Session.SessionType type;
    private SessionState state;

    public ForegroundNotifier(Context context, Session.SessionType type, SessionState state) {
        this.context = context;
        this.type = type;
        this.state = state;
    }

    public int getId() {
        return ID;
    }

    public void updateState(SessionState state) {
        this.state = state;
    }

    public String getTitle() {
        return context.getString(type == Session.SessionType.CAMERA_STREAMING
                ? R.string.screen_share_notification_title_camera : R.string.screen_share_notification_title_screen);
    }

    public String getText() {
        if (isPaused()) {
            return context.getString(R.string.screen_share_notification_paused);
        } else if (state == SessionState.NETWORK_ERROR) {
            return context.getString(R.string.screen_share_notification_connection_lost);
        } else if (state == SessionState.WAITING_FOR_ACCEPT_AGENT) {
            return context.getString(R.string.screen_share_waiting_for_analyst);
        }
        return context.getString(type == Session.SessionType.CAMERA_STREAMING
                ? R.string.screen_share_notification_sharing_camera : R.string.screen_share_notification_sharing_screen);
    }

    /** A tap opens the controls of the session's type. */
    public PendingIntent getContentIntent() {
        return controls(0, "extra_is_from_notification");
    }

    public List<NotificationCompat.Action> getActions() {
        List<NotificationCompat.Action> actions = new ArrayList<>();
        if (isPaused()) {
            actions.add(broadcast(R.string.screen_share_notification_resume, "screen_share_notification_action_resume"));
        } else {
            actions.add(broadcast(R.string.screen_share_notification_pause, "screen_share_notification_action_pause"));
        }
        actions.add(new NotificationCompat.Action(0, context.getString(R.string.screen_share_notification_end),
                controls(1, "screen_share_end_session")));
        return actions;
    }

    private boolean isPaused() {
        return state == SessionState.PAUSED || state == SessionState.PAUSED_BY_USER;
    }

    private PendingIntent controls(int requestCode, String flag) {
        Class<?> screen = type == Session.SessionType.CAMERA_STREAMING ? CameraStreamingActivity.class : ScreenShareActivity.class;
        Intent intent = new Intent(context, screen).putExtra(flag, true).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private NotificationCompat.Action broadcast(int title, String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Action(0, context.getString(title), pending);
    }
}
