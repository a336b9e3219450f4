/*
 * Runs once an installation ID task and an auth token task have finished, and turns their results
 * into a config fetch. The tasks are checked in turn, so a failed ID task is reported before the
 * token task is examined. The ID string, the token from a(), fetchDate and params go to
 * fetchHandler.b. Its FetchResponse is either returned as is or, when response.a is 0, chained
 * through fetchHandler.f.e(response.b) and p on fetchHandler.c.
 */
package app.background.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.dispatch.TaggedDispatcher;

import java.util.Date;
import java.util.HashMap;

public final class FetchRequestContinuation implements Continuation {

    public final ConfigFetchHandler fetchHandler;
    public final Task installationIdTask;
    public final Task authTokenTask;
    public final Date fetchDate;
    public final HashMap params;

    public FetchRequestContinuation(ConfigFetchHandler configFetchHandler, Task task, Task task2, Date date, HashMap hashMap) {
        this.fetchHandler = configFetchHandler;
        this.installationIdTask = task;
        this.authTokenTask = task2;
        this.fetchDate = date;
        this.params = hashMap;
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler configFetchHandler = this.fetchHandler;
        Date date = this.fetchDate;
        HashMap params = this.params;
        int[] values = ConfigFetchHandler.k;
        Task task2 = this.installationIdTask;
        if (!task2.n()) {
            return Tasks.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", task2.i()));
        }
        Task task3 = this.authTokenTask;
        if (!task3.n()) {
            return Tasks.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", task3.i()));
        }
        // Despite its name, tokenResult holds the installation ID string from installationIdTask.
        String tokenResult = (String) task2.j();
        String authToken = ((InstallationTokenResult) task3.j()).a();
        try {
            ConfigFetchHandler.FetchResponse response = configFetchHandler.b(tokenResult, authToken, date, params);
            // Any nonzero response.a returns the response directly; only 0 reaches the chained
            // call below, whose task becomes this continuation's result.
            if (response.a != 0) {
                return Tasks.e(response);
            }
            return configFetchHandler.f.e(response.b).p(configFetchHandler.c, new TaggedDispatcher(response, 6));
        } catch (FirebaseRemoteConfigException e) {
            return Tasks.d(e);
        }
    }
}
