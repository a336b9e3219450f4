package com.garnenex.common.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.garnenex.notification.channel.NotificationChannels;
import com.garnenex.remote.notification.RemoteSupportNotificationModel;
import com.garnenex.remotesession.notification.ForegroundNotifier;

/** Builds, shows and cancels the remote-support notifications of the other version. */
public class NotificationFactory {

    private final Context context;

    public NotificationFactory(Context context) {
        this.context = context;
    }

    /** The legacy screen share's ongoing notification, on the remote-support channel. */
    public Notification createNotification(ForegroundNotifier notifier) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.REMOTE_SUPPORT)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_menu_share)
                .setContentTitle(notifier.getTitle())
                .setContentText(notifier.getText())
                .setContentIntent(notifier.getContentIntent())
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        for (NotificationCompat.Action action : notifier.getActions()) {
            builder.addAction(action);
        }
        return builder.build();
    }

    public void updateNotification(ForegroundNotifier notifier) {
        manager().notify(notifier.getId(), createNotification(notifier));
    }

    /** The newer remote-support session's ongoing notification, on the same channel. */
    public Notification createNotification(RemoteSupportNotificationModel model) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.REMOTE_SUPPORT)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_menu_share)
                .setContentTitle(model.getTitle())
                .setContentText(model.getText())
                .setContentIntent(model.getContentIntent())
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        for (NotificationCompat.Action action : model.getActions()) {
            builder.addAction(action);
        }
        return builder.build();
    }

    public void updateNotification(RemoteSupportNotificationModel model) {
        if (model != null) {
            manager().notify(model.getId(), createNotification(model));
        }
    }

    public void cancel(int id) {
        manager().cancel(id);
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
