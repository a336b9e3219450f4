/*
 * Runs the activation step of a Remote Config flow built on Google Play services tasks. d starts
 * the tasks from config.d.c() and config.e.c() and combines them with Tasks.g. It then hands both
 * to a kind 0 RemoteConfigTaskHandler, which may chain a new instance of this class through its e
 * method. e turns the finished task into a Boolean. When that task carries a container, e also
 * pushes the container to A/B testing and to every rollouts subscriber.
 */
package app.background;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.Set;

import org.json.JSONException;

import rollouts.RolloutsStateRunnable;

public final class ConfigActivationContinuation implements SuccessContinuation, Continuation {
    public final FirebaseRemoteConfig config;

    public ConfigActivationContinuation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public final Task d(Object obj) {
        Task[] tasks = new Task[2];
        tasks[0] = this.config.d.c();
        tasks[1] = this.config.e.c();
        // Both tasks are also given to the handler one by one, so it can read each result apart
        // from the combined task.
        return Tasks.g(tasks).h(this.config.c, new RemoteConfigTaskHandler(this.config, tasks[0], tasks[1], 0));
    }

    @Override
    public final Object e(Task task) {
        boolean activated = false;
        // A task that fails n() gives FALSE. A passing task gives TRUE even when its result is
        // null, because activated is set outside the null check.
        if (task.n()) {
            this.config.d.b();
            ConfigContainer configContainer = (ConfigContainer) task.j();
            if (configContainer != null) {
                FirebaseABTesting abTesting = this.config.b;
                if (abTesting != null) {
                    // A JSONException or AbtException is dropped here, so the rollouts step below
                    // still runs.
                    try {
                        abTesting.c(FirebaseRemoteConfig.d(configContainer.d));
                    } catch (JSONException ignored) {
                    } catch (AbtException ignored) {
                    }
                }
                RolloutsStateSubscriptionsHandler rolloutsStateSubscriptionsHandler = this.config.l;
                try {
                    RolloutsState state = rolloutsStateSubscriptionsHandler.b.a(configContainer);
                    // Each registered subscriber gets its own RolloutsStateRunnable with mode 0,
                    // run through the handler's c, and all of them share one state.
                    for (RolloutsStateSubscriber subscriber : (Set<RolloutsStateSubscriber>) rolloutsStateSubscriptionsHandler.d) {
                        rolloutsStateSubscriptionsHandler.c.execute(new RolloutsStateRunnable(subscriber, state, 0));
                    }
                } catch (FirebaseRemoteConfigException ignored) {
                }
            }
            activated = true;
        }
        return Boolean.valueOf(activated);
    }
}
