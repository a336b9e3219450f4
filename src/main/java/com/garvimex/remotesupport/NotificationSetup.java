/*
 * Keeps an Application and a NotificationManagerCompat obtained from it once in the constructor,
 * so both refer to the same context.
 */
package com.garvimex.remotesupport;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationSetup {
    public final Application application;
    public final NotificationManagerCompat notificationManager;

    public NotificationSetup(Application application) {
        this.application = application;
        this.notificationManager = NotificationManagerCompat.from(application);
    }
}
