package com.mivilin.rescuesdk.internal.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mivilin.rescuesdk.internal.streaming.InternalRemoteControlClient;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Follows whether the app is in the foreground, by its started activities, and tells the running
 * remote-control clients when that changes.
 */
public class LifecycleReporter implements Application.ActivityLifecycleCallbacks {

    private final Set<InternalRemoteControlClient> registered =
            Collections.newSetFromMap(new WeakHashMap<InternalRemoteControlClient, Boolean>());
    private final Set<InternalRemoteControlClient> running =
            Collections.newSetFromMap(new WeakHashMap<InternalRemoteControlClient, Boolean>());
    private int startedActivities;

    public synchronized void register(InternalRemoteControlClient client) {
        registered.add(client);
    }

    public synchronized void reportStarted(InternalRemoteControlClient client) {
        if (registered.contains(client)) {
            running.add(client);
        }
    }

    public synchronized void reportStopped(InternalRemoteControlClient client) {
        running.remove(client);
        registered.remove(client);
    }

    public synchronized boolean isInBackground() {
        return startedActivities == 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        InternalRemoteControlClient[] clients;
        synchronized (this) {
            if (startedActivities++ != 0) {
                return;
            }
            clients = running.toArray(new InternalRemoteControlClient[0]);
        }
        for (InternalRemoteControlClient client : clients) {
            client.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        InternalRemoteControlClient[] clients;
        synchronized (this) {
            if (startedActivities == 0 || --startedActivities != 0) {
                return;
            }
            clients = running.toArray(new InternalRemoteControlClient[0]);
        }
        for (InternalRemoteControlClient client : clients) {
            client.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
