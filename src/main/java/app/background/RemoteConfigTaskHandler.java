/*
 * Bundles several small callbacks into one class that keeps three untyped values, first, second
 * and third, and casts them when used. Only e(Task) reads kind: kind 0 decides whether to activate
 * a Remote Config container, and every other kind opens the realtime config HTTP connection.
 * accept, b, execute, invoke and onSuccess ignore kind and read the three values by position.
 * Whoever builds an instance must therefore place them in the order its target method casts them,
 * or the call fails with ClassCastException.
 */
package app.background;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.facebook.react.views.modal.ReactModalHostView;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionTask;
import com.mivilin.rescuesdk.internal.permission.RuntimePermissionListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import rollouts.RolloutsStateRunnable;

public final class RemoteConfigTaskHandler implements Continuation, OnSuccessListener, RuntimePermissionListener, ReactModalHostView.OnRequestCloseListener, ListenerSet.Event, SynchronizationGuard.CriticalSection, Consumer {
    /**
     * Picks the branch of e; the five-argument constructor sets it to 6, and the other constructor
     * takes it from the caller.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Keeps eventTime, mediaLoadData and io in first, second and third, the slots invoke casts
     * back to those types.
     */
    public RemoteConfigTaskHandler(
            AnalyticsListener.EventTime eventTime,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData,
            IOException io,
            boolean flag
    ) {
        this.kind = 6;
        this.first = eventTime;
        this.second = mediaLoadData;
        this.third = io;
    }

    public RemoteConfigTaskHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void accept(Object obj) {
        ((MediaSourceEventListener) obj).b(
                ((MediaSourceEventListener.EventDispatcher) first).a,
                (MediaSource.MediaPeriodId) second, (MediaLoadData) third
        );
    }

    /**
     * Passes the permission result to ChatActionTask.a along with the task, action data and string
     * held in first, second and third.
     */
    @Override
    public void b(boolean granted) {
        ChatActionTask.a((ChatActionTask) first, (ChatActionData) second, (String) third, granted);
    }

    @Override
    public Object e(Task task) {
        switch (kind) {
            case 0:
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) first;
                Task firstTask = (Task) second;
                Task secondTask = (Task) third;
                // Nothing is activated unless the first task passed n() with a non-null result; a
                // null result, for example, falls through to the FALSE task at the end.
                if (firstTask.n() && firstTask.j() != null) {
                    ConfigContainer configContainer = (ConfigContainer) firstTask.j();
                    if (secondTask.n()) {
                        ConfigContainer otherContainer = (ConfigContainer) secondTask.j();
                        // If the second task also passed and its container's c equals the first
                        // container's c, e returns FALSE without calling config.e.e.
                        if (otherContainer != null && configContainer.c.equals(otherContainer.c)) {
                            return Tasks.e(Boolean.FALSE);
                        }
                    }
                    // Otherwise the first container goes to config.e.e, and
                    // ConfigActivationContinuation.e turns the outcome into the final Boolean.
                    return firebaseRemoteConfig.e.e(configContainer).f(
                            firebaseRemoteConfig.c,
                            new ConfigActivationContinuation(firebaseRemoteConfig)
                    );
                }
                return Tasks.e(Boolean.FALSE);
            default:
                ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) first;
                Task tokenTask = (Task) second;
                Task idTask = (Task) third;
                int[] values = ConfigRealtimeHttpClient.p;
                URL url = null;
                // The token task is checked before the ID task, so when both failed the returned
                // error names the token.
                if (!tokenTask.n()) {
                    return Tasks.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.i()));
                }
                if (!idTask.n()) {
                    return Tasks.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.i()));
                }
                HttpURLConnection httpURLConnection;
                try {
                    try {
                        url = new URL(configRealtimeHttpClient.c(configRealtimeHttpClient.l));
                    } catch (MalformedURLException ignored) {
                    }
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    // i receives the connection, the installation ID from the ID task and the a()
                    // value of the token result.
                    configRealtimeHttpClient.i(httpURLConnection, (String) idTask.j(), ((InstallationTokenResult) tokenTask.j()).a());
                } catch (IOException e) {
                    // An IOException from openConnection or i is wrapped in a
                    // FirebaseRemoteConfigClientException and returned through Tasks.d rather than
                    // thrown.
                    return Tasks.d(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
                }
                // On success the open connection itself becomes the task value, through Tasks.e.
                return Tasks.e(httpURLConnection);
        }
    }

    /**
     * Runs as a SynchronizationGuard critical section. It passes the context and event to the
     * store's A, then calls the scheduler's a with the context, 1 and false, so the store call
     * always comes first.
     */
    @Override
    public Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) first;
        TransportContext transportContext = (TransportContext) second;
        EventInternal eventInternal = (EventInternal) third;
        ((SQLiteEventStore) defaultScheduler.d).A(transportContext, eventInternal);
        ((JobInfoScheduler) defaultScheduler.a).a(transportContext, 1, false);
        return null;
    }

    /**
     * Reports the stored load error to one AnalyticsListener through o, using the values kept by
     * the five-argument constructor.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).o((AnalyticsListener.EventTime) first, (MediaLoadData) second, (IOException) third);
    }

    /**
     * Notifies only the single subscriber in third, with mode 1. The state is built from the
     * result of the task in second, read again here.
     */
    @Override
    public void onSuccess(Object obj) {
        Task task = (Task) second;
        RolloutsStateSubscriber subscriber = (RolloutsStateSubscriber) third;
        ConfigContainer configContainer = (ConfigContainer) obj;
        try {
            ConfigContainer activeContainer = (ConfigContainer) task.j();
            // A null result notifies no one, and a FirebaseRemoteConfigException while building
            // the state is dropped, so the subscriber is simply not called.
            if (activeContainer != null) {
                RolloutsState state = ((RolloutsStateSubscriptionsHandler) first).b.a(activeContainer);
                ((RolloutsStateSubscriptionsHandler) first).c.execute(new RolloutsStateRunnable(subscriber, state, 1));
            }
        } catch (FirebaseRemoteConfigException ignored) {
        }
    }
}
